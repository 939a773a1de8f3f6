/*
 * Opens the user's own account home page through ActivityUtils.startOwnHomePage. It ignores the
 * message and sends no answer.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开自己的号主页
 */
public class JsSdkOpenMpHomeEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        ActivityUtils.startOwnHomePage(context);
    }
}
