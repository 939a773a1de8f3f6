package com.drabetro.client.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.drabetro.client.config.APPConfig;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;

/**
 * The server a user picked (site switch) is kept in preferences; until one is picked the domains
 * are APPConfig's fields.
 */
public class SwitchServerUtils {

    private static final String KEY_LOCAL = "server_local_domain";
    private static final String KEY_UPLOAD = "server_upload_domain";
    private static final String KEY_H5 = "server_h5_domain";
    private static final String KEY_WZ = "server_wz_domain";
    private static final String KEY_TJ = "server_tj_domain";

    public static void saveServerInfo(Context context, String localDomain, String uploadDomain, String h5Domain,
                                      String wzDomain, String tjDomain) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        helper.saveKey(KEY_LOCAL, localDomain);
        helper.saveKey(KEY_UPLOAD, uploadDomain);
        helper.saveKey(KEY_H5, h5Domain);
        helper.saveKey(KEY_WZ, wzDomain);
        helper.saveKey(KEY_TJ, tjDomain);
    }

    public static String getLocalDomain(Context context) {
        return get(context, KEY_LOCAL, APPConfig.LOCAL_DOMAIN);
    }

    public static String getUploadDomain(Context context) {
        return get(context, KEY_UPLOAD, APPConfig.UPLOAD_DOMAIN);
    }

    public static String getH5Domain(Context context) {
        return get(context, KEY_H5, APPConfig.H5_DOMAIN);
    }

    public static String getWzDomain(Context context) {
        return get(context, KEY_WZ, APPConfig.WZ_DOMAIN);
    }

    public static String getTjDomain(Context context) {
        return get(context, KEY_TJ, APPConfig.TJ_DOMAIN);
    }

    private static String get(Context context, String key, String defaultDomain) {
        String domain = SharedPreferencesHelper.getInstance(context).getKeyStringValue(key, "");
        return StringUtils.isEmpty(domain) ? defaultDomain : domain;
    }

    /**
     * Starts the app again from its launcher screen in a fresh task and ends this process, so the
     * new server is used everywhere.
     */
    public static void reStartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
