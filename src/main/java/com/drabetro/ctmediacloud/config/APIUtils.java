/*
 * Builds the device and app fields that a login body starts from, read from system settings, Build
 * and the app's own package info.
 */
package com.drabetro.ctmediacloud.config;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.AppUtils;

/**
 * The common fields every login body starts from: which device and app version is asking.
 */
public class APIUtils {

    public static JSONObject createBaseJsonObject(Context context) {
        JSONObject jsonObject = new JSONObject();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, so "unknown" keeps the field present.
        jsonObject.put("device_id", deviceId == null ? "unknown" : deviceId);
        jsonObject.put("platform", "android");
        // Empty when the package lookup fails, as getVerName returns.
        jsonObject.put("app_version", AppUtils.getVerName(context));
        jsonObject.put("os_version", Build.VERSION.RELEASE);
        jsonObject.put("model", Build.MODEL);
        return jsonObject;
    }
}
