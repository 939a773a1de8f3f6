/*
 * Collects a mobile number to bind to the login identified by the loginType and openId extras,
 * requests an SMS code for it, and passes the number on to VerifyActivity. A TextWatcher on the
 * input groups the digits as 3-4-4 and keeps the clear icon and button state current. The button
 * sends the space-free number through the presenter with an empty ticket. A CaptchaEvent repeats
 * that request with its ticket. The presenter's sendSMSCode(boolean, String) callback then opens
 * VerifyActivity and finishes on success, or toasts the message on failure.
 */
package com.drabetro.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityBindMobileBinding;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.ctmediacloud.config.CaptchaEvent;
import com.drabetro.keyboard.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindMobileActivity extends LoginModuleActivity<ActivityBindMobileBinding> {

    /**
     * Text as seen in beforeTextChanged; afterTextChanged compares its length with PHONE_LENGTH.
     */
    private CharSequence temp;
    /**
     * Number without spaces. resetLoginBtn updates it on every edit and sendSMSCode before each
     * send; checkoutPhoneNum and the captcha resend read it.
     */
    private String phoneNum;
    private int editStart;
    private int editEnd;
    /**
     * Eleven digits plus the two separator spaces the formatter inserts.
     */
    private static final int PHONE_LENGTH = 13;

    /**
     * Set after a successful send so that later CaptchaEvents don't resend; onRestart clears it.
     */
    private boolean isJump = false;
    private String loginType;
    private String openId;

    @Override
    protected void initData() {
        super.initData();
        // Pairs with unregister in onDestroy; without this onMessageEvent never receives
        // CaptchaEvent.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            loginType = getIntent().getStringExtra("loginType");
            openId = getIntent().getStringExtra("openId");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void afterInitView() {
        FontUtils.setDefaultTextIcon(this, viewBinding.tvPhoneIcon, R.color.primaryText, R.string.txt_icon_phone);
        FontUtils.setDefaultTextIcon(this, viewBinding.tvClean, R.color.closeBtnColor, R.string.txt_icon_close);
        viewBinding.etPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Positions 3 and 8 are copied as they are, so an existing separator survives,
                    // and spaces elsewhere are dropped. A space goes before the fourth and ninth
                    // character, so typing a fourth digit turns "1381" into "138 1".
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Rewriting only when the text changed ends the recursion: setText re-enters this
                // watcher, and on that pass the text already matches.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor lands after the edited character and is shifted across a
                    // separator. For "1381", start is 3, sb has a space at 3 and before is 0, so
                    // index becomes 5, the end of "138 1".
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
                    // 新增或者删除空格
                    viewBinding.etPhoneInput.setText(sb.toString());
                    // Capped so the selection never passes the end of the new text.
                    viewBinding.etPhoneInput.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs first, so the clear icon and button follow every edit, including the
                // formatter's own rewrites.
                resetLoginBtn();
                editStart = viewBinding.etPhoneInput.getSelectionStart();
                editEnd = viewBinding.etPhoneInput.getSelectionEnd();
                // Over-long input loses the character just before the cursor, and the cursor moves
                // to the end.
                if (temp.length() > PHONE_LENGTH) {
                    editable.delete(editStart - 1, editEnd);
                    viewBinding.etPhoneInput.setText(editable);
                    viewBinding.etPhoneInput.setSelection(viewBinding.etPhoneInput.getText().length());
                }
            }
        });
        ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0,
                AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity),
                getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        viewBinding.tvLoginBtn.setOnClickListener(v -> {
            // Validates phoneNum as last set by resetLoginBtn.
            if (!checkoutPhoneNum()) {
                return;
            }
            sendSMSCode();
        });
    }

    private void sendSMSCode() {
        KeyboardUtils.hideSoftInput(activity);
        // Formatter spaces are stripped. The empty ticket marks the first attempt, before any
        // captcha.
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        mPresenter.sendSMSCode(6, phoneNum, "");
    }

    /**
     * Runs on the main thread and resends with the captcha ticket for the number captured when the
     * button was pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        if (event != null) {
            if (isJump) {
                // 当前界面已经跳转，因此这里重复获取到event时直接return
                return;
            }
            mPresenter.sendSMSCode(6, phoneNum, event.ticket);
        }
    }

    /**
     * On success the number, loginType and openId go to VerifyActivity and this screen finishes;
     * on failure the server message is toasted.
     */
    @Override
    public void sendSMSCode(boolean result, String message) {
        if (result) {
            isJump = true;
            Intent intent = new Intent(this, VerifyActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("operator", 0);
            intent.putExtra("third", this.loginType);
            intent.putExtra("openId", this.openId);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            finish();
        } else {
            CustomToastUtils.show(activity, message);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen lets captcha events trigger a resend again.
        isJump = false;
    }

    /**
     * Shows the clear icon only when digits are present. The button is enabled at full theme
     * colour only for a valid number; otherwise it gets the 75% alpha colour it starts with in
     * afterInitView.
     */
    private void resetLoginBtn() {
        // 清空输入框显示视图
        phoneNum = viewBinding.etPhoneInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            viewBinding.tvClean.setVisibility(View.GONE);
        } else {
            viewBinding.tvClean.setVisibility(View.VISIBLE);
        }

        // 手机号输入之后是否可点击状态
        if (checkoutPhoneNum()) {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0,
                    AppData.getThemeColor(activity), AppData.getThemeColor(activity),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(true);
        } else {
            ViewUtils.setBackground(activity, viewBinding.tvLoginBtn, 0,
                    AppData.getThemeColorWithAlpha75(activity), AppData.getThemeColorWithAlpha75(activity),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_2));
            viewBinding.tvLoginBtn.setEnabled(false);
        }
    }

    private boolean checkoutPhoneNum() {
        return InputFormatUtils.isMobilPhone(phoneNum);
    }
}
