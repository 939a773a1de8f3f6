/*
 * Fetches the user again through LoginRequest and answers the mini program from the response
 * callback. On success the parsed user is stored through AccountUtils first, and the answer is
 * built from the server data together with the stored user. A server error passes on its own code
 * and message, and a response that fails to parse becomes code -1.
 */
package com.drabetro.client.event.uni;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.invoker.InvokerConfig;
import com.drabetro.client.utils.AccountUtils;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * updateUser from a mini program: the user is fetched again, stored, and answered as
 * {code:0, data:{user...}}; a failed fetch answers {code:-1, message}. Nothing is fetched, and
 * nothing answered, for an anonymous user (LoginRequest.getUserInfo makes no request then).
 */
public class UniSdkUpdateUserInfo {

    public void invoke(Context context, JSONObject options, UniJSCallback callback) {
        LoginRequest.getInstance(context).getUserInfo(response -> {
            JSONObject result = new JSONObject();
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                // The server's code decides the branch; a response without "code" reads as 0 and
                // is taken as success.
                if (jsonObject.getIntValue("code") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    UserInfo userInfo = UserInfo.userFromJSON(data);
                    // The user is stored before the answer is built, so AccountUtils.getUserInfo
                    // on the next line reads the refreshed user.
                    AccountUtils.refreshUserInfo(context, userInfo);
                    result.put("code", 0);
                    result.put("data", InvokerConfig.configUserInfoJson(context, data, AccountUtils.getUserInfo(context), false));
                    result.put("message", "success");
                } else {
                    // The server's own non-zero code and message are passed on unchanged.
                    result.put("code", jsonObject.getIntValue("code"));
                    result.put("message", jsonObject.getString("message"));
                }
            } catch (Exception e) {
                // A response that is not JSON, or parses to null and fails on getIntValue, ends
                // here, and the raw response text becomes the message.
                result.put("code", -1);
                result.put("message", response);
            }
            callback.invoke(result);
        });
    }
}
