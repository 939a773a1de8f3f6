/*
 * Always answers {"state":false,"msg":"unsupported"} through the shared callback, whatever the
 * message holds, so the page learns that no extended action ran.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * 外部扩展动作: the app has no extended actions, so the page is told so.
 */
public class JsSdkExternalExtendedActionEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        JSONObject object = new JSONObject();
        object.put("state", false);
        object.put("msg", "unsupported");
        callback(webView, callback, JSONObject.toJSONString(object));
    }
}
