/*
 * Settings screen with three jobs. It offers navigation rows to legal pages and sub-settings, a
 * push on/off switch backed by JPush, and rows that appear only when logged in (phone number,
 * password change, logout, account cancellation, Nnia binding). SettingPresent performs the
 * SMS-code and logout requests and answers through sendSMSCode and loginOut. Password change runs
 * as follows: a confirm dialog asks the presenter for a code with an empty ticket. A CaptchaEvent
 * on EventBus re-sends with its ticket unless isJump is set. Success sets isJump and opens
 * RetrievePasswordActivity, and onRestart clears isJump. onResume re-syncs the push switch and the
 * login-dependent rows.
 */
package com.drabetro.client.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivitySettingBinding;
import com.drabetro.client.jg.PushConfig;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.login.RetrievePasswordActivity;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.common.InputFormatUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.config.CaptchaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseMvpActivity<ActivitySettingBinding, SettingPresent> implements SettingContract.SettingView {

    /**
     * Reloaded from AccountUtils by updateUI on every resume. When no user is stored it can be
     * null, which modifyPassword and the password row guard against.
     */
    private UserInfo userInfo;
    private boolean isPushEnable;
    /**
     * Tint colors shared by checkPush and the switch listener: the theme color when push is on and
     * sixLevelsBackground when it is off.
     */
    int thumbColor;
    int trackColor;
    private Dialog loadDialog;
    /**
     * Phone number captured when the password dialog opens; it is reused when a CaptchaEvent
     * triggers a resend.
     */
    private String phoneNum;
    /**
     * Set once a code was sent and the password screen opened. While true, incoming captcha events
     * are ignored, until onRestart clears it.
     */
    private boolean isJump = false;

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy; onMessageEvent receives nothing outside
        // that span.
        EventBus.getDefault().register(this);
        // Progress dialog with an empty message, shown and hidden by showLoading and hideLoading.
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected SettingPresent createPresenter() {
        return new SettingPresent(activity);
    }

    private void modifyPassword() {
        if (userInfo == null) {
            return;
        }
        phoneNum = userInfo.tel;
        // The title shows the phone number masked by InputFormatUtils.getEncryptedPhoneNum, and
        // confirming sends the first code request with an empty ticket.
        new CommonDialog(activity)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setTitle(String.format(getString(R.string.send_code), InputFormatUtils.getEncryptedPhoneNum(phoneNum)))
                .setCommonDialogClickListener(() -> mPresenter.sendSMSCode(6, userInfo.tel, "")).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on this screen after the password page, so captcha events are accepted again.
        isJump = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        if (event != null && !isJump) {
            // Resends with the same type and the phone number captured earlier, now carrying the
            // event's ticket.
            mPresenter.sendSMSCode(6, phoneNum, event.ticket);
        }
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.more_setting);
        // A single Intent is shared by every row. Each click sets the target class and its own
        // extras before launching, so extras put by an earlier click, such as linkUrl, stay on the
        // intent for later launches.
        Intent intent = new Intent();
        viewBinding.rlModifyPassword.setOnClickListener(view -> {
            if (userInfo == null) {
                return;
            }
            modifyPassword();
        });
        viewBinding.rlUserAgreement.setOnClickListener(view -> {
            intent.setClass(activity, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getAgreementUrl(activity));
            intent.putExtra("title", getString(R.string.agreement_label));
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.rlPrivacyPolicy.setOnClickListener(view -> {
            intent.setClass(activity, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getPrivacyUrl(activity));
            intent.putExtra("title", getString(R.string.privacy_label));
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.rlThirdInformation.setOnClickListener(view -> {
            intent.setClass(activity, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getThirdPartyInformationSharingListUrl(activity));
            intent.putExtra("title", getString(R.string.third_party_information_sharing_list));
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.rlLanguageSetting.setOnClickListener(view -> {
            intent.setClass(activity, LanguageSwitchActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.rlNetPlaySetting.setOnClickListener(view -> {
            intent.setClass(activity, NetPlaySettingActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.rlFontSetting.setOnClickListener(view -> {
            intent.setClass(activity, FontSettingActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        // The logout text is tinted with the theme color string parsed by Color.parseColor.
        viewBinding.tvLoginOut.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvLoginOut.setOnClickListener(view -> {
            loginOutTips();
        });
        viewBinding.llCancellation.setOnClickListener(view -> {
            intent.setClass(activity, CancelAccountNoticeActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        viewBinding.rlPermissionSetting.setOnClickListener(view -> {
            intent.setClass(activity, PermissionSettingActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        });
        // Fires for user taps and also for setChecked in checkPush. It resumes or stops JPush to
        // match the new state and re-tints the switch.
        viewBinding.pushSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                thumbColor = Color.parseColor(AppData.getThemeColor(activity));
                trackColor = Color.parseColor(AppData.getThemeColor(activity));
                JPushInterface.resumePush(activity);
            } else {
                thumbColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
                trackColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
                JPushInterface.stopPush(activity);
            }
            // A NullPointerException is caught here in case the switch has no thumb or track
            // drawable.
            try {
                viewBinding.pushSwitchView.getThumbDrawable().setColorFilter(new PorterDuffColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY));
                viewBinding.pushSwitchView.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(trackColor, PorterDuff.Mode.MULTIPLY));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (!buttonView.isPressed()) {
                return;
            }
        });
        checkPush();
    }

    private void checkPush() {
        // Push counts as enabled whenever JPush reports it is not stopped.
        isPushEnable = !JPushInterface.isPushStopped(activity);
        if (isPushEnable) {
            // pushClick is sent with a null argument each time this check finds push enabled,
            // which includes every resume.
            DetailRequest.getInstance(activity).pushClick(null);
            thumbColor = Color.parseColor(AppData.getThemeColor(activity));
            trackColor = Color.parseColor(AppData.getThemeColor(activity));
        } else {
            thumbColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
            trackColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
        }
        viewBinding.pushSwitchView.getThumbDrawable().setColorFilter(new PorterDuffColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY));
        viewBinding.pushSwitchView.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(trackColor, PorterDuff.Mode.MULTIPLY));
        // Checked is set after tinting. If the value changes, the listener runs and calls
        // resumePush or stopPush for the same state.
        viewBinding.pushSwitchView.setChecked(isPushEnable);
    }

    private void loginOutTips() {
        new CommonDialog(activity).setTitle(getString(R.string.login_out)).setLeftText(getString(R.string.cancel)).setRightText(getString(R.string.confirm)).setCommonDialogClickListener(() -> {
                    mPresenter.loginOut();
                }

        ).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both refreshes run on each resume, so the switch and account rows reflect changes made
        // on other screens.
        checkPush();
        updateUI();
    }

    private void updateUI() {
        userInfo = AccountUtils.getUserInfo(activity);
        // userInfo.tel is read only in this branch, which runs when AccountUtils reports a login.
        if (AccountUtils.isLogin(activity)) {
            viewBinding.tvMobileNum.setText(userInfo.tel);
            viewBinding.rlModifyPassword.setVisibility(View.VISIBLE);
            viewBinding.rlBindMobile.setVisibility(View.VISIBLE);
            viewBinding.tvLoginOut.setVisibility(View.VISIBLE);
            viewBinding.llCancellation.setVisibility(View.VISIBLE);
            viewBinding.tvPrivacyPolicyGap.setVisibility(View.VISIBLE);
            // The Nnia row appears only when the login settings enable it. A state of 1 shows
            // authenticated, while a null nnia or any other state shows not authenticated.
            if (AppData.getInstance().getLoginSettings(activity).isNnia) {
                viewBinding.rlBindNnia.setVisibility(View.VISIBLE);
                if (userInfo.nnia != null && 1 == userInfo.nnia.state) {
                    viewBinding.tvNniaState.setText(R.string.already_authentication);
                } else {
                    viewBinding.tvNniaState.setText(R.string.no_authentication);
                }
                viewBinding.rlBindNnia.setOnClickListener(view -> {
                    startActivity(new Intent(activity, NniaBindActivity.class));
                });
            } else {
                viewBinding.rlBindNnia.setVisibility(View.GONE);
            }
        } else {
            // Logged out: every account-dependent row, the logout button and the spacer are
            // hidden.
            viewBinding.rlModifyPassword.setVisibility(View.GONE);
            viewBinding.rlBindMobile.setVisibility(View.GONE);
            viewBinding.tvLoginOut.setVisibility(View.GONE);
            viewBinding.llCancellation.setVisibility(View.GONE);
            viewBinding.tvPrivacyPolicyGap.setVisibility(View.GONE);
            viewBinding.rlBindNnia.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }

    @Override
    public void sendSMSCode(boolean success, String msg) {
        if (success) {
            // isJump is set before launching so that a late captcha event does not send another
            // code. The isModify and phoneNum extras are added only when userInfo is present.
            isJump = true;
            Intent intent = new Intent();
            intent.setClass(SettingActivity.this, RetrievePasswordActivity.class);
            if (userInfo != null) {
                intent.putExtra("isModify", true);
                intent.putExtra("phoneNum", userInfo.tel);
            }
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        } else {
            CustomToastUtils.show(activity, msg);
        }
    }

    @Override
    public void loginOut(boolean success, String msg) {
        // Local sign-out runs whatever the success flag says: the JPush alias is dropped, the
        // stored user and the CloudBlobRequest token are cleared, an anonymous login starts, the
        // UI is refreshed, and the screen closes.
        PushConfig.deleteJPushAlias(this);
        AccountUtils.clearUserInfo(activity);
        CloudBlobRequest.getInstance().setToken(null);
        LoginRequest.getInstance(activity).anonymousLogin(null);
        userInfo = null;
        updateUI();
        finish();
    }

    @Override
    public void showLoading() {
        // Guarded so that a loading call arriving before initData creates the dialog does nothing.
        if (loadDialog != null) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.cancel();
        }
    }
}
