/*
 * Fills in the hooks BaseLinkActivity calls, using this screen's binding: which WebView to load
 * into, the title to show, and switching the loading view to its success layout once the page
 * finishes.
 */
package com.drabetro.client.ui.mine;

import com.drabetro.client.databinding.ActivityNoticeDetailBinding;
import com.drabetro.client.ui.link.BaseLinkActivity;

/**
 * A plain web page with a title bar (about us, agreements, privacy policy): extras "linkUrl" and
 * "title", read by BaseLinkActivity.
 */
public class PrivacyActivity extends BaseLinkActivity<ActivityNoticeDetailBinding> {

    @Override
    protected void initWebView() {
        webView = viewBinding.webView;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setTitle(title);
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        // Runs after the base class's own handling of the finished page.
        viewBinding.loadingView.setLoadSuccessLayout();
    }
}
