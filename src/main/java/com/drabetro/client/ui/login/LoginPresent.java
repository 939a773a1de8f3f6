/*
 * Runs login-module requests through LoginRequest and turns each JSON reply into calls on the
 * attached view. Each request shows loading and sends. Its callback returns early if the view was
 * detached, otherwise it hides loading and reads "code" and "message", with 0 meaning success.
 * Passwords are hashed with HMAC-SHA256 before sending. A successful login saves the user, sets
 * the CloudBlobRequest token, posts LoginEvent and fetches fresh user info. attachView must run
 * before the first request, because each request starts by calling showLoading on the view.
 */
package com.drabetro.client.ui.login;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.ui.link.CaptchaVcodeActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.common.HMacSHA256Utils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.greenrobot.eventbus.EventBus;

public class LoginPresent<V extends LoginContract.ILoginView> implements LoginContract.ILoginPresent<V> {
    private Context context;
    private LoginRequest loginRequest;
    /**
     * Set by attachView and cleared by detachView; callbacks check it so that replies arriving
     * after detach are dropped.
     */
    private V loginView;

    public interface LoginCallback {
        void onResult(String result);
    }

    public LoginPresent(Context context) {
        this.context = context;
        loginRequest = LoginRequest.getInstance(context);
    }

    @Override
    public void sendSMSCode(int operator, String phoneNum, String ticket) {
        loginView.showLoading();
        loginRequest.sendSMSCode(operator, phoneNum, ticket, result -> {
            if (loginView == null) {
                return;
            }
            loginView.hideLoading();
            try {
                // If the reply is not JSON, the empty catch below leaves loading hidden and sends
                // no result to the view.
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                String msg = json.getString("message");
                // Code 0 reports success and toasts a confirmation raised 300 px. Code 22000 skips
                // the view and opens CaptchaVcodeActivity with the configured captcha URL. Any
                // other code reports failure and toasts the server message.
                if (code == 0) {
                    loginView.sendSMSCode(true, msg);
                    CustomToastUtils.showWithOffset(context, 0, context.getString(R.string.verification_code_sent_successfully),
                            true, 0, -300);
                } else if (22000 == code) {
                    Intent intent = new Intent(context, CaptchaVcodeActivity.class);
                    intent.putExtra("linkUrl", APPConfig.getCaptchaVcodeUrl(context));
                    AnimationUtil.setActivityAnimation(context, intent, 0);
                } else {
                    loginView.sendSMSCode(false, msg);
                    CustomToastUtils.showWithOffset(context, 0, msg,
                            true, 0, -300);
                }
            } catch (Exception e) {

            }
        });
    }

    @Override
    public void phoneLogin(String phoneNum, String smsCode) {
        loginView.showLoading();
        loginRequest.phoneLogin(phoneNum, smsCode, result -> {
            if (loginView == null) {
                return;
            }
            loginView.hideLoading();
            // Stays empty if parsing fails before "message" is read, so the failure callback then
            // carries an empty message.
            String msg = "";
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                msg = json.getString("message");
                if (code == 0) {
                    // Order: store the user, start refreshUserInfo, hand the token to
                    // CloudBlobRequest, post LoginEvent, and only then tell the view.
                    UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    AccountUtils.saveUserInfo(context, userInfo);
                    refreshUserInfo();
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    EventBus.getDefault().post(new LoginEvent(true));
                    loginView.phoneLogin(true, msg);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for any non-zero code and for parse errors.
            loginView.phoneLogin(false, msg);
        });
    }

    @Override
    public void passwordLogin(String phoneNum, String password) {
        loginView.showLoading();
        // 密码加密处理
        String key = "YOUR_HMAC_KEY";
        // Only the hash is sent, never the plain password.
        String behindPhone = HMacSHA256Utils.hmacSHA256(key, password);
        loginRequest.passwordLogin(phoneNum, behindPhone, result -> {
            if (loginView == null) {
                return;
            }
            loginView.hideLoading();
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    AccountUtils.saveUserInfo(context, userInfo);
                    refreshUserInfo();
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    EventBus.getDefault().post(new LoginEvent(true));
                    loginView.passwordLogin(true, json.getString("message"));
                } else {
                    loginView.passwordLogin(false, json.getString("message"));
                }
            } catch (Exception e) {
                // Parse failures report the generic request-failure string.
                loginView.passwordLogin(false, context.getString(R.string.requestfail));
            }
        });
    }

    @Override
    public void findPassword(String phoneNum, String smsCode, String newPassword) {
        loginView.showLoading();
        // 密码加密处理
        String key = "YOUR_HMAC_KEY";
        String behindPhone = HMacSHA256Utils.hmacSHA256(key, newPassword);
        loginRequest.findPassword(phoneNum, smsCode, behindPhone, result -> {
            if (loginView == null) {
                return;
            }
            loginView.hideLoading();
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    // On success the view gets the reply's "data" field rather than "message".
                    loginView.findPasswordResult(true, json.getString("data"));
                } else {
                    loginView.findPasswordResult(false, json.getString("message"));
                }
            } catch (Exception e) {
                loginView.findPasswordResult(false, context.getString(R.string.requestfail));
            }
        });
    }

    @Override
    public void bindMobile(String phoneNum, String smsCode, int operator, String openId, String third) {
        loginView.showLoading();
        loginRequest.bindMobile(phoneNum, smsCode, operator, openId, third, result -> {
            if (loginView == null) {
                return;
            }
            loginView.hideLoading();
            String msg = "";
            // The view receives -1 if parsing fails before "code" is read.
            int code = -1;
            try {
                JSONObject json = JSON.parseObject(result);
                msg = json.getString("message");
                code = json.getIntValue("code");
                // Whenever "data" yields a user, that user is saved and the token is set, even for
                // a non-zero code.
                UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                if (userInfo != null) {
                    AccountUtils.saveUserInfo(context, userInfo);
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                }
                if (code == 0) {
                    loginView.bindMobileResult(true, code, msg);
                    return;
                }
            } catch (Exception e) {
            }
            loginView.bindMobileResult(false, code, msg);
        });
    }

    @Override
    public void cancelAccount(String password, String smsCode) {
        loginView.showLoading();
        // 密码加密处理
        String key = "YOUR_HMAC_KEY";
        // Hashed the same way as in passwordLogin; the SMS code is sent unchanged.
        String behindPhone = HMacSHA256Utils.hmacSHA256(key, password);
        loginRequest.cancelAccount(behindPhone, smsCode, result -> {
            if (loginView == null) {
                return;
            }
            loginView.hideLoading();
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    loginView.cancelAccountResult(true, json.getString("message"));
                } else {
                    loginView.cancelAccountResult(false, json.getString("message"));
                }
            } catch (Exception e) {
                loginView.cancelAccountResult(false, context.getString(R.string.requestfail));
            }
        });
    }

    /**
     * Needs no view, so it runs even after detach. On code 0 with a user it updates the stored
     * account and posts RefreshUserInfoEvent; other codes, a missing user or a parse error change
     * nothing.
     */
    public void refreshUserInfo() {
        loginRequest.getUserInfo(result -> {
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    if (userInfo == null) {
                        return;
                    }
                    AccountUtils.refreshUserInfo(context, userInfo);
                    RefreshUserInfoEvent refreshModuleEvent = new RefreshUserInfoEvent();
                    EventBus.getDefault().post(refreshModuleEvent);
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void attachView(V iView) {
        loginView = iView;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        // Pending callbacks then return without touching the view, and new requests need
        // attachView to run first.
        loginView = null;
    }


}
