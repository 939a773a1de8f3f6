/*
 * Asks for the SMS code sent to a phone number and uses it either to log in or to bind that phone
 * to a third-party account, chosen by the "operator" extra. Resends go straight through
 * LoginRequest. A reply code of 0 restarts the countdown, and 22000 opens a captcha page whose
 * result comes back as a CaptchaEvent and triggers a resend with its ticket. A finished code entry
 * goes to the presenter as a login or bind request, and the results return through phoneLogin and
 * bindMobileResult. When the phone is already bound elsewhere, a dialog offers a change-bind, sent
 * from onConfirm.
 */
package com.drabetro.client.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.databinding.ActivityVerifyBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.link.CaptchaVcodeActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.ctmediacloud.config.CaptchaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyActivity extends LoginModuleActivity<ActivityVerifyBinding> implements LoginContract.ILoginView,
        CommonDialog.CommonDialogClickListener {

    private static final long COUNT_DOWN_INTERVAL = 1000;//秒
    private static final long COUNT_DOWN_TIME = 60100;//倒计时总时间
    private CountDownTimer countDownTimer;
    private String phoneNum;
    private String third;
    private String openId;
    public static final int OPERATOR_BIND = 0;
    public static final int OPERATOR_UNBIND = 1;
    public static final int OPERATOR_CHANGE_BIND = 2;
    public static final int OPERATOR_LOGIN = 10;
    private int operator;

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra("phoneNum");
            third = getIntent().getStringExtra("third");
            openId = getIntent().getStringExtra("openId");
            // Without an "operator" extra the screen acts as a login.
            operator = getIntent().getIntExtra("operator", OPERATOR_LOGIN);
        }
    }

    @Override
    protected void afterInitView() {
        viewBinding.tvRegisterHint.setText(getString(R.string.verify_code_send_hint) + phoneNum);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvCodeIcon,
                R.color.primaryText, R.string.txt_icon_captcha);
        // The send button starts faded until the countdown finishes.
        ViewUtils.setBackground(activity, viewBinding.tvCodeSendBtn, 0,
                AppData.getThemeColorWithAlpha75(activity),
                AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        viewBinding.tvCodeSendBtn.setOnClickListener(v -> {
            viewBinding.tvCodeError.setVisibility(View.GONE);
            // The first attempt carries an empty ticket; a ticket is added only on the resend that
            // follows a captcha.
            ssSendMessage("");
        });
        // Fires with the full entered code. Operator values other than OPERATOR_LOGIN and
        // OPERATOR_BIND make no request here.
        viewBinding.slNumberInput.setOnInputListener(pwd -> {
            if (OPERATOR_LOGIN == operator) {
                mPresenter.phoneLogin(phoneNum,pwd);
            } else if (OPERATOR_BIND == operator) {
                mPresenter.bindMobile(phoneNum, third, operator, pwd, openId);
            }
        });
        // The countdown starts as soon as the screen opens, locking the resend button for 60
        // seconds.
        startTimer();
    }

    @Override
    public void bindMobileResult(boolean status, int code, String hint) {
        super.bindMobileResult(status, code, hint);
        if (status) {
            CustomToastUtils.show(activity, R.string.bind_success);
            // Other subscribers learn of the new login state before the user info is refreshed and
            // the screen closes.
            EventBus.getDefault().post(new LoginEvent(true));
            mPresenter.refreshUserInfo();
            finish();
        } else {
            if (code == 20037) {
                //手机号已绑定其他账号,提示换绑
                new CommonDialog(activity).setTitle(getString(R.string.mobile_phone_has_been_bound_to_other_account))
                        .setLeftText(getString(R.string.cancel))
                        .setRightText(getString(R.string.change_bind))
                        .setCommonDialogClickListener(this)
                        .show();
            } else {
                CustomToastUtils.show(activity, hint);
            }
        }
    }

    @Override
    public void phoneLogin(boolean status, String hint) {
        super.phoneLogin(status, hint);
        if (status) {
            CustomToastUtils.show(activity, R.string.login_success);
            finish();
        } else {
            CustomToastUtils.show(activity, hint);
        }
    }

    private void startTimer() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 45000 ms left the label reads the resend text followed by "（45s）".
                String text = getString(R.string.verify_code_send_again) + "（" + (millisUntilFinished / 1000) + "s）";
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
     * With true the button is enabled, shows the plain resend text and uses the full theme colour.
     * With false it is disabled and uses the 75%-alpha colour.
     */
    private void setCodeSendBtnStyle(boolean isAgain) {
        viewBinding.tvCodeSendBtn.setEnabled(isAgain);
        if (isAgain) {
            String again = getString(R.string.verify_code_send_again);
            viewBinding.tvCodeSendBtn.setText(again);
            ViewUtils.setBackground(activity, viewBinding.tvCodeSendBtn, 0,
                    AppData.getThemeColor(activity),
                    AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        } else {
            viewBinding.tvCodeSendBtn.setBackgroundResource(R.drawable.login_btn_bg);
            ViewUtils.setBackground(activity, viewBinding.tvCodeSendBtn, 0,
                    AppData.getThemeColorWithAlpha75(activity),
                    AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        if (event != null) {
            // Resends the SMS, this time carrying the ticket the captcha page produced.
            ssSendMessage(event.ticket);
        }
    }

    /**
     * 发送验证码请求
     */
    private void ssSendMessage(String captchaVerifyTicket) {
        // The 6 and the phone number match the request RetrievePasswordActivity sends. Unlike that
        // screen, the countdown restarts only after the server reports code 0. Any parse or lookup
        // exception is caught and ignored, so a malformed reply shows nothing.
        LoginRequest.getInstance(activity).sendSMSCode(6, phoneNum, captchaVerifyTicket, response -> {
            try {
                JSONObject json = JSON.parseObject(response);
                int code = json.getIntValue("code");
                String message = json.getString("message");
                if (code == 0) {
                    startTimer();
                    CustomToastUtils.showWithOffset(activity, 0, getString(R.string.verification_code_sent_successfully), true, 0, -300);
                } else if (22000 == code) {
                    // Code 22000 leads to the captcha page; its outcome returns through
                    // onMessageEvent.
                    Intent intent = new Intent(activity, CaptchaVcodeActivity.class);
                    intent.putExtra("linkUrl", APPConfig.getCaptchaVcodeUrl(activity));
                    AnimationUtil.setActivityAnimation(activity, intent, 0);
                } else {
                    CustomToastUtils.showWithOffset(activity, 0, message, true, 0, -300);
                }
            } catch (Exception e) {

            }
        });
    }

    @Override
    public void onConfirm() {
        // Right-button choice of the 20037 dialog: it repeats the bind as a change-bind with no
        // SMS code passed.
        mPresenter.bindMobile(phoneNum, third, OPERATOR_CHANGE_BIND, null, openId);
    }
}
