/*
 * Runs the password login screen. The phone field's text watcher keeps the number in a spaced
 * 3-4-4 layout capped at 13 characters. Both watchers call resetLoginBtn, which refreshes the
 * clear icons, stores the space-free number in phoneNum, and enables the login button only when
 * the number is a valid mobile number and the password is not empty. Login is sent to the
 * presenter only once the privacy agreement is ticked, and the result comes back through
 * passwordLogin. The screen is registered with EventBus from initData to onDestroy, so a
 * LoginEvent raised elsewhere closes it.
 */
package com.drabetro.client.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityPasswordLoginBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.keyboard.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码登录
 */

public class PasswordLoginActivity extends LoginModuleActivity<ActivityPasswordLoginBinding> {

    /**
     * Phone number with spaces stripped, refreshed by every resetLoginBtn call; it stays null
     * until either field changes, and it is what login and password recovery send.
     */
    private String phoneNum;
    /**
     * Set in beforeTextChanged and read in afterTextChanged to decide whether the field grew past
     * PHONE_LENGTH.
     */
    private CharSequence temp;
    /**
     * Eleven digits plus the two separating spaces of the 3-4-4 layout: 3 + 1 + 4 + 1 + 4 = 13.
     */
    private static final int PHONE_LENGTH = 13;
    /**
     * Caret bounds taken after each phone edit, used to cut the character just typed when the
     * length limit is exceeded.
     */
    private int editStart,editEnd;

    @Override
    protected void initData() {
        super.initData();
        // Must be paired with the unregister in onDestroy; it lets onMessageEvent receive
        // LoginEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterInitView() {
        FontUtils.setDefaultTextIcon(PasswordLoginActivity.this, viewBinding.tvPhoneClean, R.color.closeBtnColor, R.string.txt_icon_close);
        FontUtils.setDefaultTextIcon(PasswordLoginActivity.this, viewBinding.tvPasswordClean, R.color.closeBtnColor, R.string.txt_icon_close);
        viewBinding.tvRetrievePassword.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvRetrievePassword.setOnClickListener(view -> retrievePasswordClick());
        // Tapping the background dismisses the soft keyboard.
        viewBinding.clPasswordLogin.setOnClickListener(view -> KeyboardUtils.hideSoftInput(activity));
        // Clearing goes through the field's text watcher, so resetLoginBtn then hides the icon and
        // disables the button.
        viewBinding.tvPhoneClean.setOnClickListener(view -> viewBinding.etPhoneInput.setText(""));
        viewBinding.tvPasswordClean.setOnClickListener(view -> viewBinding.etPasswordInput.setText(""));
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
                // Spaces are dropped except at indexes 3 and 8. Whenever the builder reaches
                // length 4 or 9 and its last character is not a space, a space goes in before that
                // character. For example, typing 0 after "138" gives "1380", and at i = 3 the
                // builder "1380" becomes "138 0".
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
                // Rewrites only when formatting changed the text; setText re-enters this method
                // with formatted text that compares equal, so it stops after one round.
                if (!sb.toString().equals(s.toString())) {
                    // Places the caret. For "1380" with start 3 and before 0, index starts at 4;
                    // sb.charAt(3) is the inserted space, so index becomes 5, right after the
                    // typed 0. A deletion landing on a space, or a one-character deletion
                    // elsewhere, moves it back one instead.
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
                    // Math.min keeps the caret inside the new text.
                    viewBinding.etPhoneInput.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetLoginBtn(viewBinding.tvPhoneClean, viewBinding.etPhoneInput.getText().toString().replaceAll(" ", ""));
                editStart = viewBinding.etPhoneInput.getSelectionStart();
                editEnd = viewBinding.etPhoneInput.getSelectionEnd();
                // Past 13 characters, the character before the caret and any selection are removed
                // and the caret moves to the end, so a 14th digit typed at the end is dropped.
                if (temp.length() > PHONE_LENGTH) {
                    s.delete(editStart - 1, editEnd);
                    viewBinding.etPhoneInput.setText(s);
                    viewBinding.etPhoneInput.setSelection(viewBinding.etPhoneInput.getText().length());
                }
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

        // The button starts with the dimmed 75-alpha theme colour; resetLoginBtn switches it to
        // the full theme colour once the input is valid.
        ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0
                , AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        viewBinding.tvLoginBtn.setOnClickListener(v -> {
            // If the agreement is unticked, the view shakes, a toast shows, and nothing is sent.
            if (!viewBinding.thirdLoginAndPrivacyView.isAgreementChecked()) {
                viewBinding.thirdLoginAndPrivacyView.shake();
                CustomToastUtils.show(activity, R.string.please_check_the_agreement);
                return;
            }
            // phoneNum is not re-read here; it holds the value from the last resetLoginBtn call.
            String password = viewBinding.etPasswordInput.getText().toString();
            ((LoginPresent) mPresenter).passwordLogin(phoneNum, password);
            KeyboardUtils.hideSoftInput(activity);
        });
    }

    /**
     * Shared by both watchers: tvClean is the clear icon of the field that changed, and the string
     * is that field's text, either the space-free phone or the password. Both fields are then
     * re-read, so the button state always reflects both.
     */
    private void resetLoginBtn(View tvClean, String phone) {
        if (TextUtils.isEmpty(phone)){
            tvClean.setVisibility(View.GONE);
        }else {
            tvClean.setVisibility(View.VISIBLE);
        }
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        String password = viewBinding.etPasswordInput.getText().toString();
        if (checkoutPhoneNum() && !TextUtils.isEmpty(password)) {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0
                    , AppData.getThemeColor(activity), AppData.getThemeColor(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(true);
        } else {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0
                    , AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity), getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(false);
        }
    }

    /**
     * An empty or null number fails before the format check in InputFormatUtils.isMobilPhone.
     */
    private boolean checkoutPhoneNum() {
        if (TextUtils.isEmpty(phoneNum)) return false;
        return InputFormatUtils.isMobilPhone(phoneNum);
    }

    @Override
    public void sendSMSCode(boolean success, String msg) {
        super.sendSMSCode(success, msg);
    }

    // 找回密码
    public void retrievePasswordClick() {
        // Pre-fills recovery under "phone_number"; this is null if neither field has changed yet.
        Intent intent = new Intent(PasswordLoginActivity.this, ForgetPasswordActivity.class);
        intent.putExtra("phone_number", phoneNum);
        startActivity(intent);
    }


    public void codeLoginClick(View view) {
        // Opens SMS login and finishes this screen, so back does not return here.
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        finish();
    }

    @Override
    public void passwordLogin(boolean success, String message) {
        super.passwordLogin(success, message);
        // Success shows a toast and closes the screen; failure shows the returned message and
        // stays.
        if (success) {
            CustomToastUtils.show(activity, R.string.login_success);
            finish();
        } else {
            CustomToastUtils.show(activity, message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because finish touches the UI; closes the screen when a login
     * completes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event.isLoggedIn) {
            finish();
        }
    }

}
