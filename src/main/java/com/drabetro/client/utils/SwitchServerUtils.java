/*
 * Resolves the api, upload, h5, wz and tj server addresses the app talks to. Each getter prefers a
 * value saved in shared preferences and otherwise falls back to the matching static field of
 * APPConfig. saveServerInfo stores all five together, and reStartApp restarts the process so the
 * new values take effect. pointAllDomainsAt overwrites the APPConfig fields of every environment
 * and deletes the saved keys, so afterwards the getters return the new value.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.content.Intent;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.config.APPConfig;
import com.drabetro.common.SharedPreferencesHelper;

/**
 * The five server domains in use: the ones saved by a site switch, else those of APPConfig.
 * pointAllDomainsAt sends every domain to one host (the tests and the start use it for the
 * stand-in server on this machine).
 */
public class SwitchServerUtils {
    /**
     * Preference keys for the five saved addresses; pointAllDomainsAt removes exactly these and
     * the site cache key.
     */
    private static final String KEY_API = "server_api_domain";
    private static final String KEY_UPLOAD = "server_upload_domain";
    private static final String KEY_H5 = "server_h5_domain";
    private static final String KEY_WZ = "server_wz_domain";
    private static final String KEY_TJ = "server_tj_domain";
    /** The api domain SplashActivity and MainActivity cache for the sub-site list. */
    private static final String KEY_SITE_CACHE = "local_domain_cache_name_site";

    public static String getLocalDomain(Context context) {
        return get(context, KEY_API, APPConfig.LOCAL_DOMAIN);
    }

    public static String getH5Domain(Context context) {
        return get(context, KEY_H5, APPConfig.H5_DOMAIN);
    }

    public static String getUploadDomain(Context context) {
        return get(context, KEY_UPLOAD, APPConfig.UPLOAD_DOMAIN);
    }

    public static String getTjDomain(Context context) {
        return get(context, KEY_TJ, APPConfig.TJ_DOMAIN);
    }

    public static String getWzDomain(Context context) {
        return get(context, KEY_WZ, APPConfig.WZ_DOMAIN);
    }

    /** Keeps the domains of the chosen site; they apply from the next start (see reStartApp). */
    public static void saveServerInfo(Context context, String api, String upload, String h5, String wz, String tj) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        helper.saveKey(KEY_API, api);
        helper.saveKey(KEY_UPLOAD, upload);
        helper.saveKey(KEY_H5, h5);
        helper.saveKey(KEY_WZ, wz);
        helper.saveKey(KEY_TJ, tj);
    }

    /** Starts the app anew from its launcher screen in a fresh process. */
    public static void reStartApp(Context context) {
        // The launcher intent of this package may be null; then no activity is started, but the
        // process is still killed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // drops the old back stack so the launcher screen starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // Killing this process makes the next launch rebuild all static state, such as the
        // APPConfig fields, from scratch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** As below, with the application's context. */
    public static void pointAllDomainsAt(String baseUrl) {
        pointAllDomainsAt(CloudBlobApplication.mContext, baseUrl);
    }

    /**
     * Points every domain of every environment in APPConfig at baseUrl (e.g.
     * "http://127.0.0.1:8080", no trailing "/") and forgets domains saved by a site switch.
     */
    public static void pointAllDomainsAt(Context context, String baseUrl) {
        // The chained assignment gives all five fields of this environment the same string; the
        // next three lines do the same for the demo, experience and pre-release sets.
        APPConfig.UPLOAD_DOMAIN = APPConfig.TJ_DOMAIN = APPConfig.WZ_DOMAIN = APPConfig.LOCAL_DOMAIN = APPConfig.H5_DOMAIN = baseUrl;
        APPConfig.UPLOAD_DOMAIN_DEMO = APPConfig.TJ_DOMAIN_DEMO = APPConfig.WZ_DOMAIN_DEMO = APPConfig.LOCAL_DOMAIN_DEMO = APPConfig.H5_DOMAIN_DEMO = baseUrl;
        APPConfig.UPLOAD_DOMAIN_EXPERIENCE = APPConfig.TJ_DOMAIN_EXPERIENCE = APPConfig.WZ_DOMAIN_EXPERIENCE = APPConfig.LOCAL_DOMAIN_EXPERIENCE = APPConfig.H5_DOMAIN_EXPERIENCE = baseUrl;
        APPConfig.UPLOAD_DOMAIN_PRE_RELEASE = APPConfig.TJ_DOMAIN_PRE_RELEASE = APPConfig.WZ_DOMAIN_PRE_RELEASE = APPConfig.LOCAL_DOMAIN_PRE_RELEASE = APPConfig.H5_DOMAIN_PRE_RELEASE = baseUrl;
        // With a null context only the static fields change, and the saved preferences stay as
        // they were.
        if (context != null) {
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
            // The saved keys must be removed; otherwise get would still return the old site's
            // domain instead of the new APPConfig value.
            for (String key : new String[]{KEY_API, KEY_UPLOAD, KEY_H5, KEY_WZ, KEY_TJ, KEY_SITE_CACHE}) {
                helper.removeKey(key);
            }
        }
    }

    private static String get(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        String value = SharedPreferencesHelper.getInstance(context).getKeyStringValue(key, null);
        // Null and empty saved values both count as unset, so saving "" for a domain restores the
        // APPConfig default.
        return value == null || value.isEmpty() ? defValue : value;
    }
}
