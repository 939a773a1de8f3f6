/*
 * Runs the SMS login screen. A text watcher keeps the phone field in a spaced 3-4-4 layout capped
 * at 13 characters. Through resetLoginBtn it stores the space-free number in phoneNum, toggles the
 * clear icon and enables the login button only for a valid mobile number. A code is requested only
 * once the privacy agreement is ticked; success opens the verification screen, and a CaptchaEvent
 * repeats the request with its ticket unless isJump shows that another screen was launched from
 * here. Leaving by back, title back or a LoginEvent returns RESULT_OK with the user info JSON, and
 * a preference flag records that the screen is alive from initData to onDestroy.
 */
package com.drabetro.client.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityPhoneLoginBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.config.CaptchaEvent;
import com.drabetro.keyboard.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信登录
 */

public class PhoneLoginActivity extends LoginModuleActivity<ActivityPhoneLoginBinding> {

    /**
     * Space-free phone number, refreshed by resetLoginBtn and sendSMSCode(View) and reused by the
     * captcha retry.
     */
    private String phoneNum;
    /**
     * Set in beforeTextChanged and read in afterTextChanged to check the length limit.
     */
    private CharSequence temp;
    /**
     * Eleven digits plus two spaces: 3 + 1 + 4 + 1 + 4 = 13.
     */
    private static final int PHONE_LENGTH = 13;
    private int editStart, editEnd;
    /**
     * True once this screen opens password login or verification, and cleared in onRestart; while
     * it is true, CaptchaEvents are ignored.
     */
    private boolean isJump = false;

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // Set true here and false in onDestroy, so the key reflects whether this screen exists.
        SharedPreferencesHelper.getInstance(activity).saveKey("PhoneLoginActivity",true);
    }

    @Override
    protected void afterInitView() {
        FontUtils.setDefaultTextIcon(PhoneLoginActivity.this, viewBinding.tvPhoneIcon, R.color.primaryText, R.string.txt_icon_phone);
        FontUtils.setDefaultTextIcon(PhoneLoginActivity.this, viewBinding.tvClean, R.color.closeBtnColor, R.string.txt_icon_close);
        // Sets the clear icon and button for the initial text before any watcher fires.
        resetLoginBtn();
        viewBinding.clPhoneLogin.setOnClickListener(view -> KeyboardUtils.hideSoftInput(activity));
        // Title back acts like onBackPressed.
        viewBinding.titleView.setOnBackBtnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("userInfo", AccountUtils.getUserInfoJson(activity)));
            finish();
        });
        viewBinding.etPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, for example after clearing, needs no formatting.
                if (s == null || s.length() == 0) return;
                // 将手机号格式化为 3-4-4 的分段形式
                StringBuilder sb = new StringBuilder();
                // Keeps spaces only at indexes 3 and 8, and inserts one before the last character
                // whenever the builder reaches length 4 or 9. For example, "1380" becomes "138 0".
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8) {
                        sb.append(s.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    } else {
                        if (s.charAt(i) != ' ') {
                            sb.append(s.charAt(i));
                            if (sb.length() == 4 || sb.length() == 9) {
                                if (sb.charAt(sb.length() - 1) != ' ') {
                                    sb.insert(sb.length() - 1, ' ');
                                }
                            }
                        }

                    }
                }
                // Rewrites only when formatting changed the text; the nested call made by setText
                // sees formatted text and stops.
                if (!sb.toString().equals(s.toString())) {
                    // For "1380" typed at start 3 with before 0, index goes from 4 to 5 because
                    // sb.charAt(3) is the new space, placing the caret after the 0. Deletions move
                    // it back one.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    viewBinding.etPhoneInput.setText(sb.toString());
                    viewBinding.etPhoneInput.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetLoginBtn();
                editStart = viewBinding.etPhoneInput.getSelectionStart();
                editEnd = viewBinding.etPhoneInput.getSelectionEnd();
                // Above 13 characters, the character before the caret is cut and the caret moves
                // to the end.
                if (temp.length() > PHONE_LENGTH) {
                    s.delete(editStart - 1, editEnd);
                    viewBinding.etPhoneInput.setText(s);
                    viewBinding.etPhoneInput.setSelection(viewBinding.etPhoneInput.getText().length());
                }
            }
        });
    }

    /**
     * Only the phone number decides here; the button is enabled once it is a valid mobile number.
     */
    private void resetLoginBtn() {
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            viewBinding.tvClean.setVisibility(View.GONE);
        } else {
            viewBinding.tvClean.setVisibility(View.VISIBLE);
        }
        if (checkoutPhoneNum()) {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0
                    , AppData.getThemeColor(activity), AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(true);
        } else {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0
                    , AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(false);
        }
    }

    private boolean checkoutPhoneNum() {
        // phoneNum is passed straight to the format check, with no empty test first.
        return InputFormatUtils.isMobilPhone(phoneNum);
    }

    // 获取短信验证码
    public void sendSMSCode(View view) {
        KeyboardUtils.hideSoftInput(activity);
        // If the agreement is unticked, the view shakes, a toast shows, and no request is sent.
        if (!viewBinding.thirdLoginAndPrivacyView.isAgreementChecked()) {
            viewBinding.thirdLoginAndPrivacyView.shake();
            CustomToastUtils.show(activity, R.string.please_check_the_agreement);
            return;
        }
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        // The empty third argument means no captcha ticket yet; the CaptchaEvent handler repeats
        // the call with event.ticket.
        mPresenter.sendSMSCode(6, phoneNum, "");
    }

    public void cleanPhoneNum(View view) {
        // Goes through the watcher, so resetLoginBtn updates the icon and button.
        viewBinding.etPhoneInput.setText("");
    }

    // 密码登录
    public void passwordLoginClick(View view) {
        // Set before launching so captcha events arriving while password login is in front are
        // ignored.
        isJump = true;
        Intent intent = new Intent(this, PasswordLoginActivity.class);
        AnimationUtil.setActivityAnimation(activity, intent, 0);
    }

    @Override
    public void phoneLogin(boolean success, String message) {
        super.phoneLogin(success, message);
    }

    @Override
    public void sendSMSCode(boolean success, String msg) {
        // Only success is handled: it marks the jump and opens VerifyActivity with the number
        // under "phoneNum".
        if (success) {
            isJump = true;
            Intent intent = new Intent(PhoneLoginActivity.this, VerifyActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with the user info JSON from AccountUtils, as title back and
        // LoginEvent also do.
        setResult(Activity.RESULT_OK, new Intent().putExtra("userInfo", AccountUtils.getUserInfoJson(activity)));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the flag set in initData.
        SharedPreferencesHelper.getInstance(activity).saveKey("PhoneLoginActivity",false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event.isLoggedIn) {
            // A completed login elsewhere hands the user info back to the caller and closes the
            // screen.
            setResult(Activity.RESULT_OK, new Intent().putExtra("userInfo", AccountUtils.getUserInfoJson(activity)));
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This screen is in front again, so captcha events are accepted once more.
        isJump = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        // A null event, or one arriving after this screen launched another and before it
        // restarted, is dropped; otherwise the code request is resent with the ticket.
        if (event != null && !isJump) {
            mPresenter.sendSMSCode(6, phoneNum, event.ticket);
        }
    }
}
