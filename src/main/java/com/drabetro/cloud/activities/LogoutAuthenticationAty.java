/*
 * Verifies the signed-in member before one of two account actions, picked by the
 * "authentication_type" intent extra (1 by default). Type 1 asks for the password and an SMS code,
 * confirms through a dialog, checks both with checkDestroyCode, then cancels the account with
 * requestCancelAccount and announces success over EventBus. Type 2 asks only for the code, checks
 * it with checkChangePswCode and moves on to EditPasswordActivity. The SMS code is requested
 * through CaptchaDialog and requestVerificationCode for the mobile of the stored account, followed
 * by a 60-second resend countdown. The Rx subscriptions for input watching and the countdown share
 * one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.CancelAccountEntity;
import com.drabetro.cloud.entities.CheckCodeEntity;
import com.drabetro.cloud.entities.VerificationCodeEntity;
import com.drabetro.cloud.views.CaptchaDialog;
import com.drabetro.cloud.widget.SureCancelDialog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.calbedor.wsapp.R;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description: 注销验证码输入框
 */
public class LogoutAuthenticationAty extends BaseActivity {

    /**
     * Selects the flow: 1 is password-plus-code account cancellation, 2 is a code-only check
     * before EditPasswordActivity; initData replaces this 0 with the intent value.
     */
    private int authenticationType = 0;
    /**
     * A single progress dialog shared by all network steps; the request callbacks, not the
     * callers, dismiss it.
     */
    private Dialog progressDialog;
    /**
     * Collects the input-binding and countdown subscriptions so unsubscribeAll can stop them
     * together in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private TextView sendCodeView;
    private TextView verificationTipsView;
    private EditText verificationCodeInput;
    private EditText passwordInput;
    private ImageView backIcon;
    private TextView agreeButton;
    /**
     * Stays null unless the stored account has a mobile; in that case showCaptchaDialog does
     * nothing.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_logout_authentication;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra falls back to 1, the cancellation flow.
        authenticationType = getIntent().getIntExtra("authentication_type", 1);
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
        // The mobile is read once here; later changes to the stored account do not reach this
        // screen.
        AccountEntity accountEntity = AccountUtils.getAccountEntity(this);
        if (accountEntity != null && accountEntity.getMobile() != null) {
            mobile = accountEntity.getMobile();
        }
    }

    @Override
    protected void initView() {
        verificationTipsView = (TextView) findView(R.id.txt_verification_code_tips);
        sendCodeView = (TextView) findView(R.id.txt_get_verification_code);
        sendCodeView.setOnClickListener(this);
        RelativeLayout rl_password = (RelativeLayout) findView(R.id.rl_password);
        verificationCodeInput = (EditText) findView(R.id.et_verification_code);
        passwordInput = (EditText) findView(R.id.et_password);
        ImageView iv_empty_psw = (ImageView) findView(R.id.iv_empty_psw);
        backIcon = (ImageView) findView(R.id.iv_back);
        backIcon.setOnClickListener(this);
        iv_empty_psw.setOnClickListener(this);
        agreeButton = (TextView) findView(R.id.txt_agree);
        agreeButton.setOnClickListener(this);
        // For any value other than 1 or 2, the password row, the button text and the button-state
        // binding are left as the layout defines them.
        switch (authenticationType) {
            case 1:
                rl_password.setVisibility(View.VISIBLE);
                agreeButton.setText(getString(R.string.confirm_cancellation));
                Observable<TextViewTextChangeEvent> passwordInputo = RxTextView.textChangeEvents(passwordInput);
                Observable<TextViewTextChangeEvent> verificationCodeInputo = RxTextView.textChangeEvents(verificationCodeInput);
                // In flow 1 the button depends on both fields at once, so their change streams are
                // combined.
                bindInputsToButton(passwordInputo, verificationCodeInputo);
                break;
            case 2:
                rl_password.setVisibility(View.GONE);
                agreeButton.setText(getString(R.string.nextstep));
                // In flow 2 the button depends on the code field alone.
                bindInputToButton(verificationCodeInput);
                break;
        }
    }

    /**
     * The button is enabled with the filled background once the field is non-empty, and disabled
     * with the empty background otherwise. debounce of 100 ms on the main thread turns a burst of
     * keystrokes into one update 100 ms after the last key, delivered on the main thread where the
     * button can be changed. RxBinding's stream emits the current text on subscribe, so the
     * initial state is set right away.
     */
    private void bindInputToButton(EditText editText) {
        Subscription subscribe =
                RxTextView.textChangeEvents(editText)
                        .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .map(new Func1<TextViewTextChangeEvent, Boolean>() {
                            @Override
                            public Boolean call(TextViewTextChangeEvent event) {
                                return !StringUtils.isEmpty(event.text().toString());
                            }
                        })
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean o) {
                                if (o) {
                                    agreeButton.setBackgroundResource(R.drawable.gradient_logout_fill);
                                    agreeButton.setEnabled(true);
                                } else {
                                    agreeButton.setBackgroundResource(R.drawable.gradient_logout_not_fill);
                                    agreeButton.setEnabled(false);
                                }
                            }
                        });
        subscriptions.add(subscribe);
    }

    /**
     * combineLatest emits only after both streams have produced a value, then on every later
     * change to either one, pairing it with the other's latest text. The button is enabled only
     * when both the password and the code are non-empty. Because RxBinding emits each field's
     * current text on subscribe, the first state is set immediately.
     */
    private void bindInputsToButton(Observable<TextViewTextChangeEvent> passwordInputo,
                                    Observable<TextViewTextChangeEvent> verificationCodeInputo) {

        Subscription subscribe =
                Observable.combineLatest(
                        passwordInputo,
                        verificationCodeInputo,
                        new Func2<TextViewTextChangeEvent, TextViewTextChangeEvent, Boolean>() {
                            @Override
                            public Boolean call(TextViewTextChangeEvent passwordEvent,
                                             TextViewTextChangeEvent verificationCodeEvent) {
                                return !StringUtils.isEmpty(passwordEvent.text().toString()) && !StringUtils.isEmpty(verificationCodeEvent.text().toString());
                            }
                        }).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            agreeButton.setBackgroundResource(R.drawable.gradient_logout_fill);
                            agreeButton.setEnabled(true);
                        } else {
                            agreeButton.setBackgroundResource(R.drawable.gradient_logout_not_fill);
                            agreeButton.setEnabled(false);
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * interval emits 0, 1, 2 and so on, one per second, and take(60) stops after 60 ticks. The
     * label shows 60 - (tick + 1): tick 0 shows 59 and tick 59 shows 0, after which onCompleted
     * re-enables the send view. While it is ticking, the view is greyed and disabled, so no second
     * code can be requested.
     */
    private void startCountdown() {
        //倒计时60秒
        Subscription subscribe =
                Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .take(60)
                        .map(
                                new Func1<Long, String>() {
                                    @Override
                                    public String call(Long aLong) {
                                        return (60 - (aLong + 1)) + "s  后重新获取";
                                    }
                                })
                        .subscribe(
                                new rx.Observer<String>() {
                                    @Override
                                    public void onCompleted() {
                                        sendCodeView.setTextColor(getResources().getColor(R.color.color_4A90E2));
                                        sendCodeView.setEnabled(true);
                                        sendCodeView.setText("重新发送");
                                    }

                                    // An error restores the same re-sendable state as normal
                                    // completion.
                                    @Override
                                    public void onError(Throwable e) {
                                        sendCodeView.setTextColor(getResources().getColor(R.color.color_4A90E2));
                                        sendCodeView.setEnabled(true);
                                        sendCodeView.setText("重新发送");
                                    }

                                    @Override
                                    public void onNext(String time) {
                                        sendCodeView.setTextColor(getResources().getColor(R.color.color_999999));
                                        sendCodeView.setText(time);
                                        sendCodeView.setEnabled(false);
                                    }
                                });
        subscriptions.add(subscribe);
    }

    @Override
    protected void afterViewInit() {


    }

    /**
     * With no mobile on record no code can be sent, so the tap is ignored. The progress dialog
     * goes up before the captcha step; cancel or close dismisses it, while the two request paths
     * leave it up until requestVerificationCode reports back.
     */
    private void showCaptchaDialog() {
        if (StringUtils.isEmpty(mobile)) {
            return;
        }
        progressDialog.show();
        CaptchaDialog verificationCodeDialog = new CaptchaDialog(activity, R.style.custom_dialog, mobile);
        verificationCodeDialog.setCaptchaDialogListener(new CaptchaDialog.CaptchaDialogListener() {

            @Override
            public void onCaptchaNotRequired() {
                requestVerificationCode(null, mobile);
            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }

            @Override
            public void onClose() {
                progressDialog.dismiss();
            }

            @Override
            public void onCaptchaEntered(String code) {
                progressDialog.show();
                requestVerificationCode(code, mobile);
            }
        });
    }

    /**
     * code is the captcha text, or null when onCaptchaNotRequired fires. On success the countdown
     * starts and the tip shows the number with the first three characters kept and everything from
     * index 7 on: an 11-digit number such as 13812345678 becomes 138****5678.
     */
    private void requestVerificationCode(String code, final String account) {
        CTMediaCloudRequest.getInstance().requestMemberCaptcha2(account, code, VerificationCodeEntity.class, new CmsSubscriber<VerificationCodeEntity>(activity) {
            @Override
            public void onSuccess(VerificationCodeEntity verificationCodeEntity) {
                startCountdown();
                progressDialog.dismiss();
                String phone = account.substring(0, 3) + "****" + account.substring(7);
                verificationTipsView.setText("验证码已发送至手机" + phone);
                verificationTipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String errStr) {
                progressDialog.dismiss();
                showToast(errStr);
            }
        });
    }

    /**
     * onClick passes checkState as 1. On success the returned check value and the stored account
     * are passed to EditPasswordActivity, and finish removes this code step from the back stack.
     */
    private void checkChangeCode(final int checkState, String code) {
        CTMediaCloudRequest.getInstance().checkChangePswCode("", "", AccountUtils.getMemberId(this), checkState, code, mobile, "", CheckCodeEntity.class, new CmsSubscriber<CheckCodeEntity>(this) {
            @Override
            public void onSuccess(CheckCodeEntity checkCodeEntity) {
                progressDialog.dismiss();
                //跳转密码设置页面
                Intent intent = new Intent(LogoutAuthenticationAty.this, EditPasswordActivity.class);
                intent.putExtra("accountEntity", AccountUtils.getAccountEntity(LogoutAuthenticationAty.this));
                intent.putExtra("check", checkCodeEntity.getCheck());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errStr) {
                progressDialog.dismiss();
                showToast(errStr);
            }
        });
    }

    /**
     * 验证验证码和密码
     */
    private void verifyCodeAndCancel(String password, String code) {
        // Success leaves the progress dialog up; cancelAccount dismisses it once the cancel
        // request ends, so the verify and cancel steps appear as one wait.
        CTMediaCloudRequest.getInstance().checkDestroyCode(password, AccountUtils.getMemberId(this), code, mobile, CheckCodeEntity.class, new CmsSubscriber<CheckCodeEntity>(this) {
            @Override
            public void onSuccess(CheckCodeEntity checkCodeEntity) {
                cancelAccount();
            }

            @Override
            public void onFailure(String errStr) {
                progressDialog.dismiss();
                showToast(errStr);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_agree:
                // Each flow checks its fields again before any request. Flow 1 needs the password,
                // then the code, with a separate toast for each empty field, and then opens the
                // confirmation dialog. Flow 2 needs the code and starts checkChangeCode with the
                // progress dialog shown.
                switch (authenticationType) {
                    case 1:
                        //注销
                        if (StringUtils.isEmpty(passwordInput.getText().toString())) {
                            showToast(getResources().getString(R.string.please_input_password));
                            return;
                        }
                        if (StringUtils.isEmpty(verificationCodeInput.getText().toString())) {
                            showToast(getResources().getString(R.string.please_input_verify_code));
                            return;
                        }
                        showCancelConfirmDialog();
                        break;
                    case 2:
                        //验证码验证
                        if (StringUtils.isEmpty(verificationCodeInput.getText().toString())) {
                            showToast(getResources().getString(R.string.please_input_verify_code));
                            return;
                        }
                        progressDialog.show();
                        checkChangeCode(1, verificationCodeInput.getText().toString());
                        break;
                }
                break;
            case R.id.iv_empty_psw:
                // Clearing the password also makes the combined binding see empty text and disable
                // the button.
                passwordInput.setText("");
                break;
            case R.id.txt_get_verification_code:
                //获取验证码
                showCaptchaDialog();
        }
    }

    /**
     * The confirm dialog is not cancelable, so the back key or a tap outside cannot dismiss it;
     * only its two buttons can. Confirm reads both fields at that moment and starts
     * verifyCodeAndCancel under the progress dialog, while cancel only closes the dialog.
     */
    private void showCancelConfirmDialog() {
        final SureCancelDialog dialogSureCancel = new SureCancelDialog(this);
        dialogSureCancel.getMessageView().setText("注销操作不可撤销，是否继续");
        dialogSureCancel.getTitleView().setVisibility(View.GONE);
        dialogSureCancel.getDividerView().setVisibility(View.VISIBLE);
        dialogSureCancel.setCancelable(false);
        dialogSureCancel.getSureButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.cancel();
                progressDialog.show();
                verifyCodeAndCancel(passwordInput.getText().toString(), verificationCodeInput.getText().toString());
            }
        });
        dialogSureCancel.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.cancel();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * 注销
     */
    private void cancelAccount() {
        // Called only after verifyCodeAndCancel succeeds. On success it posts a
        // CancelAccountEntity(true) on the default EventBus for subscribers outside this screen,
        // shows a toast and closes the screen.
        CTMediaCloudRequest.getInstance().requestCancelAccount(AccountUtils.getMemberId(this), AccountEntity.class, new CmsSubscriber<AccountEntity>(this) {
            @Override
            public void onSuccess(AccountEntity accountEntity) {
                progressDialog.dismiss();
                EventBus.getDefault().post(new CancelAccountEntity(true));
                ToastUtils.show(LogoutAuthenticationAty.this, "注销成功");
                finish();
            }

            @Override
            public void onFailure(String errStr) {
                showToast(errStr);
                progressDialog.dismiss();
            }
        });
    }

    private void unsubscribeAll() {
        // The guard skips a CompositeSubscription that is already unsubscribed; once unsubscribed,
        // RxJava unsubscribes anything added to it straight away.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the countdown and the input watchers from
        // updating the views of a finishing activity.
        unsubscribeAll();
        super.onDestroy();
    }
}
