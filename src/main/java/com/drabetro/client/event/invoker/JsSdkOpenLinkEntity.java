/*
 * Hands the url from the message to an ACTION_VIEW intent, so the system chooses the browser;
 * nothing is answered.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * 用浏览器打开 {"url": ""}
 */
public class JsSdkOpenLinkEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            String url = JSONObject.parseObject(json).getString("url");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // A missing url, or no app to open it, is only logged.
            e.printStackTrace();
        }
    }
}
