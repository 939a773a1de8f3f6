/*
 * Shows the message text as a native toast with the application context. The toast is posted
 * through the web view when there is one.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.common.ToastUtils;

/**
 * 原生提示 {"message": ""}
 */
public class JsSdkToastMessageEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            // A missing message key gives null, which is passed to ToastUtils as it is.
            String message = JSONObject.parseObject(json).getString("message");
            // Bridge calls come on the JavaBridge thread; a toast needs the main thread.
            if (webView != null) {
                webView.post(() -> ToastUtils.show(CloudBlobApplication.mContext, message));
            } else {
                // Without a web view, the toast is shown on the calling thread.
                ToastUtils.show(CloudBlobApplication.mContext, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
