/*
 * Shows a verification-code page in the layout's webView and reuses BaseLinkActivity for loading
 * and the JavaScript bridge. afterInitView styles the page container with a white background, and
 * the loading view switches to its loaded layout once progress reaches 100.
 */
package com.drabetro.client.ui.link;

import android.view.KeyEvent;

import com.drabetro.client.R;
import com.drabetro.client.databinding.ActivityCaptchaVcodeBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.utils.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码页面二级页面
 */

public class CaptchaVcodeActivity extends BaseLinkActivity<ActivityCaptchaVcodeBinding> {


    @Override
    protected void initWebView() {
        webView = viewBinding.webView;
    }

    /**
     * Overrides the base handler: any login event, logged in or not, reloads linkUrl instead of
     * re-sending user info.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)//这里可以自定义线程模式，例如：ThreadMode.MAIN等等，默认模式为：ThreadMode.POSTING
    public void onMessageEvent(LoginEvent event) {
        if (null == event) {
            return;
        }
        if (null != webView) {
            webView.loadUrl(linkUrl);
        }
    }


    @Override
    protected void afterInitView() {
        super.afterInitView();
        ViewUtils.setBackground(activity, viewBinding.rlWebview, 1, R.color.white, R.color.white, 10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        viewBinding.loadingView.setLoadSuccessLayout();
    }
}
