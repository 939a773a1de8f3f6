/*
 * Opens the user agreement in PrivacyActivity, with the URL from APPConfig and the agreement label
 * as the title. invoke ignores the message and delegates to openUserAgreement, which needs only a
 * Context.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.utils.AnimationUtil;

/**
 * 打开用户协议
 */
public class JsSdkOpenUserAgreement extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        openUserAgreement(context);
    }

    public void openUserAgreement(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("linkUrl", APPConfig.getAgreementUrl(context));
        intent.putExtra("title", context.getString(R.string.agreement_label));
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }
}
