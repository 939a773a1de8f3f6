/*
 * Fetches the user's profile and saves profile edits, reporting to the view set by attachView.
 * getUserinfo stores the server's user and posts RefreshUserInfoEvent. editUserinfo builds a body
 * from the fields given, shows loading, then on the answer hides it, shows a toast and reports the
 * result. The view is cleared by the ON_DESTROY handler, which runs only if this presenter was
 * added to the screen's lifecycle.
 */
package com.drabetro.client.ui.mine;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads and saves the profile on the server. It observes the screen's lifecycle and lets go of the
 * view when the screen is destroyed.
 */
public class UserInfoPresent implements LifecycleObserver {

    private Context context;
    private UserInfoContract.IUserInfoView userInfoView;

    public UserInfoPresent(Context context) {
        this.context = context;
    }

    public void attachView(UserInfoContract.IUserInfoView view) {
        userInfoView = view;
    }

    public void getUserinfo() {
        LoginRequest.getInstance(context).getUserInfo(result -> {
            if (userInfoView == null) {
                return;
            }
            try {
                JSONObject json = JSON.parseObject(result);
                // On a nonzero code or a parse error the view hears nothing at all.
                if (json.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    if (userInfo != null) {
                        AccountUtils.refreshUserInfo(context, userInfo);
                        // The event is posted only after a user was stored, so listeners find the
                        // new copy.
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    }
                    // Reached with null when the data did not yield a user.
                    userInfoView.onGetUserInfoResult(userInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Only the fields given (not null) are sent and changed.
     */
    public void editUserinfo(String nickname, String avatar, String sign) {
        // editUserinfo("abc", null, null) sends {"alias":"abc"}; all three null send {}.
        JSONObject json = new JSONObject();
        if (nickname != null) {
            json.put("alias", nickname);
        }
        if (avatar != null) {
            json.put("avatar", avatar);
        }
        if (sign != null) {
            json.put("sign", sign);
        }
        // Worked out before the request so both callbacks report the same value; an avatar-only
        // edit gives false.
        boolean needUpdate = nickname != null || sign != null;
        if (userInfoView != null) {
            // Loading is shown only when a view is attached; both callbacks hide it.
            userInfoView.showLoading();
        }
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_ACCOUNT, json.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (userInfoView == null) {
                    // With the view gone, neither the toast nor the result is shown.
                    return;
                }
                userInfoView.hideLoading();
                boolean ok = false;
                String message = null;
                try {
                    JSONObject answer = JSON.parseObject(result);
                    ok = answer.getIntValue("code") == 0;
                    message = answer.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ok) {
                    CustomToastUtils.show(context, R.string.save_success);
                } else {
                    // The server's message is preferred; an empty one falls back to the generic
                    // failure text.
                    CustomToastUtils.show(context, TextUtils.isEmpty(message) ? context.getString(R.string.save_fail) : message);
                }
                userInfoView.onResult(ok, needUpdate);
            }

            @Override
            public void onFailure(String message) {
                if (userInfoView == null) {
                    return;
                }
                userInfoView.hideLoading();
                CustomToastUtils.show(context, R.string.save_fail);
                // needUpdate is passed even on failure, with isSuccess false.
                userInfoView.onResult(false, needUpdate);
            }
        });
    }

    /**
     * Runs when the owning lifecycle reaches ON_DESTROY; after that, every callback finds no view
     * and returns early.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        userInfoView = null;
    }
}
