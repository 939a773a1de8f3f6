/*
 * Lets the user reset or change a password by entering an SMS code sent to the phone number passed
 * in the intent, plus a new password. initData reads the intent extras and subscribes to EventBus,
 * and afterInitView wires up the views and starts the resend countdown as soon as the screen
 * opens. The text watchers keep the clear icons and the finish button in step with the two fields.
 * finishClick checks the password and hands it to the presenter, whose reply comes back through
 * findPasswordResult. onDestroy unsubscribes and cancels the timer.
 */
package com.drabetro.client.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityRetrievePasswordBinding;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.ctmediacloud.config.CaptchaEvent;
import com.drabetro.keyboard.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetrievePasswordActivity extends LoginModuleActivity<ActivityRetrievePasswordBinding> {

    private static final long COUNT_DOWN_INTERVAL = 1000;//秒
    /**
     * The extra 100 ms makes the first tick read 60s: 60100 / 1000 = 60, while exactly 60000 minus
     * the few milliseconds already elapsed would truncate to 59s.
     */
    private static final long COUNT_DOWN_TIME = 60100;//倒计时总时间

    private CountDownTimer countDownTimer;
    private String phoneNum;
    /**
     * Only picks the title text; it is false when the intent has no "isModify" extra.
     */
    private boolean isModify;

    @Override
    protected void initData() {
        super.initData();
        // Needed so onMessageEvent receives CaptchaEvent; onDestroy removes the matching
        // registration.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra("phoneNum");
            isModify = getIntent().getBooleanExtra("isModify", false);
        }
    }

    @Override
    protected void afterInitView() {
        if (isModify){
            viewBinding.tvPhoneNumLogin.setText(R.string.modify_password);
        } else {
            viewBinding.tvPhoneNumLogin.setText(R.string.retrieve_password);
        }

        viewBinding.clRetrievePassword.setOnClickListener(v -> KeyboardUtils.hideSoftInput(activity));
        FontUtils.setDefaultTextIcon(this, viewBinding.tvSMSCodeIcon, R.color.primaryText, R.string.txt_icon_captcha);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordIcon, R.color.primaryText, R.string.txt_icon_retrieve_password);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvCodeClean, R.color.closeBtnColor, R.string.txt_icon_close);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPasswordClean, R.color.closeBtnColor, R.string.txt_icon_close);

        // If the "phoneNum" extra was missing, phoneNum is null and String.format writes the text
        // "null" into the hint.
        String hint = String.format(getString(R.string.password_setting_hint), phoneNum);
        viewBinding.tvRetrievePasswordHint.setText(hint);
        viewBinding.tvCodeClean.setOnClickListener(v -> viewBinding.etCodeInput.setText(""));
        viewBinding.tvCodeSendBtn.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvCodeSendBtn.setOnClickListener(v -> {
            // The first request carries an empty captcha ticket. The countdown starts at once,
            // without waiting for the server reply, so the button is locked for 60 seconds either
            // way.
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
            public void afterTextChanged(Editable s) {
                resetLoginBtn(viewBinding.tvCodeClean, viewBinding.etCodeInput.getText().toString());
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
            public void afterTextChanged(Editable s) {
                resetLoginBtn(viewBinding.tvPasswordClean, viewBinding.etPasswordInput.getText().toString());
            }
        });

        // The finish button starts with the faded 75%-alpha look. Only resetLoginBtn sets its
        // enabled state and full colour.
        ViewUtils.setBackground(activity, viewBinding.tvFinishBtn, 0, AppData.getThemeColorWithAlpha75(activity),
                AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        viewBinding.tvFinishBtn.setOnClickListener(v -> finishClick());
        startTimer();
    }

    /**
     * Shows the clear icon of the edited field only when that field has text. It enables the
     * finish button only when both the code and the password are non-empty. For example, code
     * "1234" with an empty password gives a visible code clear icon and a faded, disabled button.
     */
    private void resetLoginBtn(TextView clean, String value) {
        if (TextUtils.isEmpty(value)) {
            clean.setVisibility(View.GONE);
        } else {
            clean.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(viewBinding.etCodeInput.getText()) && !TextUtils.isEmpty(viewBinding.etPasswordInput.getText())) {
            viewBinding.tvFinishBtn.setEnabled(true);
            ViewUtils.setBackground(activity, viewBinding.tvFinishBtn, 0, AppData.getThemeColor(activity),
                    AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        } else {
            ViewUtils.setBackground(activity, viewBinding.tvFinishBtn, 0, AppData.getThemeColorWithAlpha75(activity),
                    AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));

            viewBinding.tvFinishBtn.setEnabled(false);
        }
    }

    /**
     * Each call builds a new timer and stores it, so onDestroy cancels only the last one. Every
     * second the button shows the remaining seconds and stays disabled; onFinish turns it back
     * into the resend button.
     */
    private void startTimer() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59999 ms left shows "59s".
                String text = (millisUntilFinished / 1000) + "s";
                viewBinding.tvCodeSendBtn.setText(text);
                setCodeSendBtnStyle(false);
            }

            @Override
            public void onFinish() {
                setCodeSendBtnStyle(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * With false it only disables the button and leaves the text to onTick; with true it also puts
     * back the resend label.
     */
    private void setCodeSendBtnStyle(boolean isAgain) {
        viewBinding.tvCodeSendBtn.setEnabled(isAgain);
        if (isAgain) {
            String again = getString(R.string.verify_code_send_again);
            viewBinding.tvCodeSendBtn.setText(again);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Both outcomes show the server hint. Only success closes the screen; on failure the user
     * stays and can correct the input.
     */
    @Override
    public void findPasswordResult(boolean status, String hint) {
        super.findPasswordResult(status, hint);
        if (status) {
            CustomToastUtils.show(activity, hint);
            finish();
        } else {
            CustomToastUtils.show(activity, hint);
        }
    }

    /**
     * The code itself is not checked here beyond the non-empty gate on the button. The password
     * must first pass InputFormatUtils.checkPassword and must then contain no space, and each
     * failure shows its own toast and stops before any request.
     */
    public void finishClick() {
        KeyboardUtils.hideSoftInput(activity);
        String code = viewBinding.etCodeInput.getText().toString();
        String password = viewBinding.etPasswordInput.getText().toString();
        if (!InputFormatUtils.checkPassword(password)) {
            CustomToastUtils.show(activity, R.string.password_null_hint);
            return;
        }
        if (password.contains(" ")) {
            CustomToastUtils.show(activity, R.string.password_space_hint);
            return;
        }
        mPresenter.findPassword(phoneNum, code, password);
    }

    /**
     * Delivered on the main thread after a captcha step. It resends the SMS with the event's
     * ticket but does not restart the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        if (event != null) {
            mPresenter.sendSMSCode(6, phoneNum, event.ticket);
        }
    }
}
