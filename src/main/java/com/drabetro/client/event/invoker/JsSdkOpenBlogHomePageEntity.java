/*
 * Opens an account's home page through ActivityUtils.startBlogHomePageActivity, using the
 * mp_user_id from the message. No answer is sent.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开号主页 {"mp_user_id": ""}
 */
public class JsSdkOpenBlogHomePageEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            String mpUserId = JSONObject.parseObject(json).getString("mp_user_id");
            ActivityUtils.startBlogHomePageActivity(context, new Intent(), mpUserId);
        } catch (Exception e) {
            // A malformed message throws and nothing opens.
            e.printStackTrace();
        }
    }
}
