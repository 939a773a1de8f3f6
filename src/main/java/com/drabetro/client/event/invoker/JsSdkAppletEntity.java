/*
 * Opens a mini program for the web page. It reads app_id and version from the message and passes
 * them, with a fresh Intent, to ActivityUtils.startUniMpOpenActivity. Nothing is sent back to the
 * page.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开小程序 {"app_id": "", "version": ""}, the same keys an applet:// scan carries.
 */
public class JsSdkAppletEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            ActivityUtils.startUniMpOpenActivity(context, new Intent(), jsonObject.getString("app_id"), jsonObject.getString("version"));
        } catch (Exception e) {
            // A message that does not parse throws before anything opens, and the error is only
            // logged.
            e.printStackTrace();
        }
    }
}
