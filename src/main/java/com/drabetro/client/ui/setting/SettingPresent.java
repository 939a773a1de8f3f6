/*
 * Sends SMS codes and signs the user out for the settings screen, reporting each result to an
 * attached view. Each action shows loading on the view, hands the request to the shared
 * LoginRequest, and in the callback reads the reply's JSON code and message. The view is set by
 * attachView and cleared by detachView, and callbacks check it for null so replies that arrive
 * after detach are dropped.
 */
package com.drabetro.client.ui.setting;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.ui.link.CaptchaVcodeActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.ctmediacloud.CloudBlobRequest;

public class SettingPresent implements SettingContract.ISettingPresent<SettingContract.SettingView> {

    private Context context;
    private LoginRequest loginRequest;
    private SettingContract.SettingView settingView;

    public SettingPresent(Context context) {
        this.context = context;
        this.loginRequest = LoginRequest.getInstance(context);
    }

    @Override
    public void sendSMSCode(int sendSMSType, final String tel, String ticket) {
        // attachView must have run first, because the view is used here without a null check.
        settingView.showLoading();
        loginRequest.sendSMSCode(sendSMSType, tel, ticket, result -> {
            // A reply that lands after detachView is dropped, and the loading state is left as it
            // was.
            if (settingView == null) {
                return;
            }

            // Stays null if parsing throws before the message is read, so the view then gets a
            // failure with a null message.
            String msg = null;

            try {
                settingView.hideLoading();
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                msg = json.getString("message");
                if (code == 0) {//发送验证码成功
                    settingView.sendSMSCode(true, null);
                    return;
                } else if (22000 == code) {
                    Intent intent = new Intent(context, CaptchaVcodeActivity.class);
                    intent.putExtra("linkUrl", APPConfig.getCaptchaVcodeUrl(context));
                    AnimationUtil.setActivityAnimation(context, intent, 0);
                }
            } catch (Exception e) {

            }
            // Reached for every non-zero code and for any exception, which the empty catch
            // swallows.
            settingView.sendSMSCode(false, msg);
        });
    }

    @Override
    public void loginOut() {
        settingView.showLoading();
        loginRequest.loginOut(result -> {
            if (settingView == null) {
                return;
            }
            // Loading is hidden before parsing, so it is cleared even when parsing throws.
            settingView.hideLoading();
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    // The view is told first; then an empty JSON object is posted to the live
                    // logout endpoint, and because both of that call's callbacks are empty, its
                    // outcome changes nothing shown.
                    settingView.loginOut(true, json.getString("message"));

                    //退出直播登录
                    CloudBlobRequest.getInstance().postJsonData("/peony/v3/ilive/logout", new JSONObject().toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
                        @Override
                        public void onSuccess(String music) {

                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
                } else {
                    settingView.loginOut(false, json.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A reply that cannot be parsed is reported with the generic request-failed string
                // instead of a server message.
                settingView.loginOut(false, context.getString(R.string.requestfail));
            }
        });
    }

    @Override
    public void attachView(SettingContract.SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        // Nulling the view is what lets pending callbacks detect a detached screen and return
        // early.
        this.settingView = null;
    }

}
