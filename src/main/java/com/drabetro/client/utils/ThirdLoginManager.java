/*
 * Drives a third-party login. authorize clears any earlier platform account and asks the ShareSDK
 * platform for the user; this listener receives the result, and onComplete posts the server login
 * to the main thread. A single shared instance holds the most recent context, which getInstance
 * replaces on every call and destroy clears. The callbacks read the context once into a local, so
 * a later destroy cannot null it while they run. Errors show a toast on the main thread, and a
 * cancel does nothing.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.login.BindMobileActivity;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

/**
 * 第三方登录: the platform's account (ShareSDK) is sent to the server's third-party login; on
 * code 0 the user is saved like any other login and LoginEvent(true) is posted, unless the account
 * has no phone yet: then the login goes on in BindMobileActivity with the platform and open id.
 */
public class ThirdLoginManager implements PlatformActionListener {

    /**
     * Shared instance: getInstance creates it when absent, and destroy drops it so the next
     * getInstance builds a new one.
     */
    private static ThirdLoginManager instance;
    private Context context;
    /**
     * Runs work on the main thread, whatever thread the platform callbacks arrive on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ThirdLoginManager(Context context) {
        this.context = context;
    }

    public static ThirdLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThirdLoginManager(context);
        }
        // The context is replaced even on an existing instance, so results go to the screen that
        // started the latest login.
        instance.context = context;
        return instance;
    }

    public void authorize(Platform platform) {
        // A stored authorization that is still valid is removed first, so the user is asked again
        // instead of the old account being reused.
        if (platform.isValid()) {
            platform.removeAccount();
        }
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        // Requests the user's profile; the answer comes back through onComplete, onError or
        // onCancel of the listener set above.
        platform.showUser(null);
    }

    /**
     * 实名认证登录: no identity service is built into the app, so the user is told so.
     */
    public void doAuthResult() {
        CustomToastUtils.show(context, context.getString(R.string.auth_login_unavailable));
    }

    public void destroy() {
        // Pending posted work is cancelled before the context is cleared, so no queued login runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        context = null;
        instance = null;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        PlatformDb db = platform.getDb();
        String third = platform.getName();
        // Gender is optional in the profile map; a missing value is sent as an empty string.
        String gender = result != null && result.get("gender") != null ? String.valueOf(result.get("gender")) : "";
        // After destroy the context is null, and the platform result is dropped here.
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        handler.post(() -> LoginRequest.getInstance(ctx).thirdLogin(db.getUserId(), gender, db.getUserName(), db.getUserIcon(), third, response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    // On this path nothing is saved, no token is set and no LoginEvent is posted.
                    if (TextUtils.isEmpty(userInfo.tel)) {
                        AnimationUtil.setActivityAnimation(ctx, new Intent(ctx, BindMobileActivity.class)
                                .putExtra("loginType", third).putExtra("openId", db.getUserId()), 0);
                        return;
                    }
                    // The user is saved, then the token is set, then the event is posted, so
                    // LoginEvent listeners find the account and token already in place.
                    AccountUtils.saveUserInfo(ctx, userInfo);
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    EventBus.getDefault().post(new LoginEvent(true));
                } else {
                    CustomToastUtils.show(ctx, jsonObject.getString("message"));
                }
            } catch (Exception e) {
                CustomToastUtils.show(ctx, ctx.getString(R.string.login_fail));
            }
        }));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Context ctx = context;
        if (ctx != null) {
            handler.post(() -> CustomToastUtils.show(ctx, ctx.getString(R.string.login_fail)
                    + (throwable != null && throwable.getMessage() != null ? ": " + throwable.getMessage() : "")));
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
