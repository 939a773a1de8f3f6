/*
 * Answers the page's ready handshake with {"state":true} through the shared callback; the message
 * body is ignored.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * The page says its bridge is ready; native answers that it is there too.
 */
public class JsSdkBridgeReadyEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        JSONObject object = new JSONObject();
        object.put("state", true);
        callback(webView, callback, JSONObject.toJSONString(object));
    }
}
