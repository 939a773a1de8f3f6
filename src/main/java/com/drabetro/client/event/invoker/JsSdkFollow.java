/*
 * Follows or unfollows an account for the web page. The message gives the direction and the
 * account, and BlogRequest sends the request. The response handler answers the page with fresh
 * user info and broadcasts an AttentionEvent.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.utils.CustomToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注/取消关注号 {"type": 1 取消关注 | 0 关注, "mp_user_id": ""}
 * On code 0 or 20029 (already in that state) the page gets the user info with the new is_follow,
 * and an AttentionEvent tells the native screens; any other code is toasted.
 */
public class JsSdkFollow extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            JSONObject param = JSONObject.parseObject(json);
            // Only type 1 counts as unfollow; any other number, or a missing type (read as 0),
            // means follow, so isFollow is true exactly when booleanType is 0.
            int booleanType = 1 == param.getIntValue("type") ? 1 : 0;
            String mpUserId = param.getString("mp_user_id");
            boolean isFollow = booleanType == 0;
            BlogRequest.getInstance(context).follow(booleanType, mpUserId, response -> {
                int code = -1;
                String message = null;
                try {
                    JSONObject result = JSON.parseObject(response);
                    code = result.getIntValue("code");
                    message = result.getString("message");
                    if (code == 0 || 20029 == code) {
                        callback(webView, callback, new JsSdkGetUserInfo().getUserInfoJsonString(context, isFollow));
                        EventBus.getDefault().post(new AttentionEvent(mpUserId, isFollow));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // code starts at -1, so a response that does not parse is also toasted, with a
                // null message. Code 20029 is toasted as well, although the page was already
                // answered.
                if (code != 0) {
                    CustomToastUtils.show(context, message);
                }
            });
        } catch (Exception e) {
            // A null or malformed message throws before any request is sent, and the page gets no
            // answer.
            e.printStackTrace();
        }
    }
}
