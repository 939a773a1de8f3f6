/*
 * Deletes the signed-in account after confirming it with an SMS code and the password. On start it
 * reads the stored mobile number, shows it in the hint, starts a 60 second countdown and asks the
 * presenter for a code. The send button repeats that request and restarts the countdown, which
 * keeps the button disabled. Each input's watcher toggles that field's clear icon and enables the
 * cancel button only when both fields hold text. cancelAccountResult clears local user data,
 * returns RESULT_OK and finishes on success.
 */
package com.drabetro.client.ui.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.databinding.ActivityCancelAccountBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.ctmediacloud.config.CaptchaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CancelAccountActivity extends LoginModuleActivity<ActivityCancelAccountBinding> {
    /**
     * 60100 ms makes the first tick show 60: millisUntilFinished is divided by 1000 with integer
     * division, and a start of exactly 60000 would read 59 at once.
     */
    private static final long COUNT_DOWN_TIME = 60100;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private CountDownTimer countDownTimer;
    /**
     * Read from stored account data; every SMS request on this screen targets this number.
     */
    private String phoneNum;

    @Override
    protected void initData() {
        super.initData();
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        phoneNum = AccountUtils.getMobile(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        if (event != null) {
            // Resends the code with the captcha ticket; the countdown is left as it is.
            mPresenter.sendSMSCode(6, phoneNum, event.ticket);
        }
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        FontUtils.setDefaultTextIcon(this, viewBinding.tvSMSCodeIcon, R.color.primaryText, R.string.txt_icon_captcha);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordIcon, R.color.primaryText, R.string.txt_icon_retrieve_password);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvCodeClean, R.color.closeBtnColor, R.string.txt_icon_close);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordClean, R.color.closeBtnColor, R.string.txt_icon_close);
        // The hint's format placeholder receives the stored number.
        String phone = String.format(getString(R.string.authentication_hint), phoneNum);
        viewBinding.tvCancelAccountHint.setText(phone);
        viewBinding.tvCodeClean.setOnClickListener(v -> viewBinding.etCodeInput.setText(""));
        // Requests a new code and starts a new countdown, which disables this button until it
        // ends.
        viewBinding.tvCodeSendBtn.setOnClickListener(v -> {
            mPresenter.sendSMSCode(6, phoneNum, "");
            startTimer();
        });
        viewBinding.tvPasswordClean.setOnClickListener(v -> viewBinding.etPasswordInput.setText(""));

        viewBinding.etCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                resetCancelBtn(viewBinding.tvCodeClean, viewBinding.etCodeInput.getText().toString());
            }
        });
        viewBinding.etPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                resetCancelBtn(viewBinding.tvPasswordClean, viewBinding.etPasswordInput.getText().toString());
            }
        });

        // The countdown starts together with the first automatic request, so the button can't
        // resend at once.
        startTimer();
        mPresenter.sendSMSCode(6, phoneNum, "");
    }

    /**
     * cleanText is the clear icon of the field that changed. The button state checks both fields,
     * whichever one triggered the call.
     */
    private void resetCancelBtn(TextView cleanText, String inputText) {
        // 清空输入框显示视图
        if (TextUtils.isEmpty(inputText)) {
            cleanText.setVisibility(View.GONE);
        } else {
            cleanText.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(viewBinding.etCodeInput.getText()) && !TextUtils.isEmpty(viewBinding.etPasswordInput.getText())) {
            viewBinding.tvCancelAccountBtn.setBackgroundResource(R.drawable.login_btn_bg_enable);
            viewBinding.tvCancelAccountBtn.setEnabled(true);
        } else {
            viewBinding.tvCancelAccountBtn.setBackgroundResource(R.drawable.login_btn_bg);
            viewBinding.tvCancelAccountBtn.setEnabled(false);
        }
    }

    private void startTimer() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left on the button; 42999 ms shows 42.
                viewBinding.tvCodeSendBtn.setText("" + (millisUntilFinished / 1000));
                setCodeSendBtnStyle(false);
            }

            @Override
            public void onFinish() {
                setCodeSendBtnStyle(true);
            }
        }.start();
    }

    /**
     * Enabling also restores the resend label. Disabling leaves the digits that onTick shows.
     */
    private void setCodeSendBtnStyle(boolean isClick) {
        viewBinding.tvCodeSendBtn.setEnabled(isClick);
        if (isClick) {
            viewBinding.tvCodeSendBtn.setText(getString(R.string.verify_code_send_again));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops ticks that would otherwise write to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void cancelAccountResult(boolean success, String result) {
        // On success a fixed string is toasted instead of the server message, and stored user data
        // is cleared before finishing.
        super.cancelAccountResult(success, result);
        if (success) {
            CustomToastUtils.show(activity, R.string.cancel_account_success);
            setResult(RESULT_OK);
            AccountUtils.clearUserInfo(activity);
            finish();
        } else {
            CustomToastUtils.show(activity, result);
        }
    }

    /**
     * Sends the plain password; LoginPresent hashes it before the request.
     */
    public void cancelAccount(View view) {
        String password = viewBinding.etPasswordInput.getText().toString();
        String code = viewBinding.etCodeInput.getText().toString();
        mPresenter.cancelAccount(password, code);
    }

}
