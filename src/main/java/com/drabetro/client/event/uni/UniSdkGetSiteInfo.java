/*
 * Builds the site settings for a mini program and answers at once on the caller's thread: the
 * server domains from SwitchServerUtils, the theme color and brand icon from AppData, and the
 * current language. options is not read, so every call returns the same settings for the current
 * app state.
 */
package com.drabetro.client.event.uni;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.AppData;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.SwitchServerUtils;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * getSiteInfo: the servers and look the mini program is opened with (UniMpOpenActivity's
 * extraData), answered as {code:0, data:{...}, message:""}.
 */
public class UniSdkGetSiteInfo {

    public void invoke(Context context, JSONObject options, UniJSCallback callback) {
        JSONObject data = new JSONObject();
        // Each *_url value is the domain currently chosen in SwitchServerUtils, so the answer
        // follows a server switch made before the call.
        data.put("api_url", SwitchServerUtils.getLocalDomain(context));
        data.put("h5_url", SwitchServerUtils.getH5Domain(context));
        data.put("upload_url", SwitchServerUtils.getUploadDomain(context));
        data.put("stat_url", SwitchServerUtils.getTjDomain(context));
        data.put("wz_url", SwitchServerUtils.getWzDomain(context));
        data.put("theme_color", AppData.getThemeColor(context));
        data.put("brandIcon", AppData.getBrandIcon(context));
        data.put("language_code", LanguageUtils.getLanguage(context));
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("data", data);
        result.put("message", "");
        // The callback is invoked once, with no error branch; code is always 0.
        callback.invoke(result);
    }
}
