/*
 * Ignores the message and delegates to JsSdkGetUserInfo.getUserInfo with the page's web view and
 * callback.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

/**
 * 更新用户信息: the page changed the user on the server; the stored user is fetched again and the
 * page gets it back, as getUserInfo does.
 */
public class JsSdkUpdateUserEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        new JsSdkGetUserInfo().getUserInfo(webView, callback, context);
    }
}
