/*
 * Runs openNextActivity on the UI thread, because bridge calls arrive on another thread. Any other
 * host is ignored, and the page is never answered.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.ui.link.LinkActivity;

/**
 * 下一篇: only a LinkActivity has a next content.
 */
public class JsSdkOpenNextContentEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        if (context instanceof LinkActivity) {
            ((LinkActivity) context).runOnUiThread(() -> ((LinkActivity) context).openNextActivity());
        }
    }
}
