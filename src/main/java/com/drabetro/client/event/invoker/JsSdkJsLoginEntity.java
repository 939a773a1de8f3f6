/*
 * Runs one-click login for the page. OneClickLoginHelper yields a token, and LoginRequest trades
 * it for the user. On code 0 the token is set, the user is saved and the page is answered.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

/**
 * 登录: one-click login, then the page gets the user info through its callback one second later,
 * as the older jsLogin did with HtmlJsGetUserInfo.
 */
public class JsSdkJsLoginEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        OneClickLoginHelper.getToken(context, token -> LoginRequest.getInstance(context).oneKeyLogin(token, response -> {
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                // Any other code, or a response that does not parse, leaves the page without an
                // answer.
                if (0 == jsonObject.getIntValue("code")) {
                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    AccountUtils.saveUserInfo(context, userInfo);
                    // postDelayed on the web view adds the one-second wait and also brings the
                    // answer back to the view's thread.
                    webView.postDelayed(() -> new JsSdkGetUserInfo().getUserInfo(webView, callback, context), 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }
}
