/*
 * Reads url from the message and starts an ACTION_VIEW intent for it, so Android chooses the
 * viewing app. The page gets no callback.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * 附件预览 {"url": ""}: the attachment is handed to whatever app views that link.
 */
public class JsSdkAttachmentPreviewEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            String url = JSONObject.parseObject(json).getString("url");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // A missing url, or no app able to view it (ActivityNotFoundException), is only
            // logged.
            e.printStackTrace();
        }
    }
}
