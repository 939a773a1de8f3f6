/*
 * Starts two user refreshes, one through LoginRequest with no listener and one through
 * LoginPresent. It then opens the state page at once, without waiting for either refresh.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 号入驻申请状态: refreshes the user, then opens the state page.
 */
public class JsSdkOpenApplyStateEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        LoginRequest.getInstance(context).getUserInfo(null);
        new LoginPresent<>(context).refreshUserInfo();
        ActivityUtils.openStateLinkActivity(context);
    }
}
