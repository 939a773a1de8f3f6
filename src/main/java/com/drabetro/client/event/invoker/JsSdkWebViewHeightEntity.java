/*
 * Resizes the WebView a web page runs in: the page's JSON gives a height in dp, which is turned
 * into pixels and set as the view's layout height; unreadable input is only logged.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.DeviceUtils;

/**
 * 设置WebView高度 {"height": dp}
 */
public class JsSdkWebViewHeightEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        if (webView == null) {
            return;
        }
        try {
            // A JSON object without "height" reads as 0 here, which sets the view's height to 0.
            float height = JSONObject.parseObject(json).getFloatValue("height");
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = DeviceUtils.dip2px(context, height);
            // Posting runs setLayoutParams on the view's own thread, so the new height applies
            // even when invoke is not called from it.
            webView.post(() -> webView.setLayoutParams(layoutParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
