/*
 * Creates the LoginPresent for each subclass and implements ILoginView's loading and result
 * callbacks; the result callbacks do nothing unless a screen overrides them. The progress dialog
 * is made on the first showLoading and then reused, and onDestroy hides it before the base
 * teardown.
 */
package com.drabetro.client.ui.login;

import android.app.Dialog;

import androidx.viewbinding.ViewBinding;

import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.utils.DialogUtils;

/**
 * Base of the login screens: one LoginPresent for all of them, a progress dialog while a request
 * runs, and empty result callbacks that each screen overrides for the results it asks for (the
 * screens show their own messages).
 */
public abstract class LoginModuleActivity<VB extends ViewBinding> extends BaseMvpActivity<VB, LoginPresent>
        implements LoginContract.ILoginView {

    private Dialog loadDialog;

    @Override
    protected LoginPresent createPresenter() {
        return new LoginPresent(activity);
    }

    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = DialogUtils.getInstance(activity).createProgressDialog("");
        }
        // Skips showing while the activity is finishing and its window is going away.
        if (!isFinishing()) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Always true; no connectivity check is made here.
        return true;
    }

    @Override
    public void sendSMSCode(boolean result, String message) {
    }

    @Override
    public void phoneLogin(boolean result, String message) {
    }

    @Override
    public void passwordLogin(boolean result, String message) {
    }

    @Override
    public void findPasswordResult(boolean result, String message) {
    }

    @Override
    public void bindMobileResult(boolean result, int code, String message) {
    }

    @Override
    public void cancelAccountResult(boolean result, String message) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that a dialog still on screen does not outlive the
        // activity's window.
        hideLoading();
        super.onDestroy();
    }
}
