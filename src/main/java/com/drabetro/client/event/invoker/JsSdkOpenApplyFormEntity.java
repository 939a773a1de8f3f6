/*
 * Ignores the message and opens the application form through ActivityUtils.authentication; the
 * page gets no answer.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.utils.ActivityUtils;

/**
 * 号入驻申请表
 */
public class JsSdkOpenApplyFormEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        ActivityUtils.authentication(context);
    }
}
