/*
 * Shows a web page under a title bar in the layout's webView, loaded through BaseLinkActivity. The
 * back key opens a confirmation dialog before the activity finishes, and the loading view switches
 * to its loaded layout once progress reaches 100.
 */
package com.drabetro.client.ui.link;

import android.view.KeyEvent;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.databinding.ActivityStateBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StateActivity extends BaseLinkActivity<ActivityStateBinding> {

    @Override
    protected void initWebView() {
        webView = viewBinding.webView;
    }

    /**
     * Any login event reloads linkUrl instead of running the base class's user-info refresh.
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
        // The title bar is hidden when the "hideTitle" extra is true, but its text is still set.
        if (hideTitle) {
            viewBinding.titleView.setVisibility(View.GONE);
        }
        viewBinding.titleView.setTitle(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; the activity ends only when the dialog's confirm
        // listener calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitEdit() {
        CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setTitle(getString(R.string.exit_blog_edit_hint))
                .setCommonDialogClickListener(this::finish)
                .show();
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        viewBinding.loadingView.setLoadSuccessLayout();
    }
}
