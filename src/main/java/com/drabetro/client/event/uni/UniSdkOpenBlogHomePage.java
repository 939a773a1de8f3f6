/*
 * Opens a blog home page for a mini program by passing its params object on, as a JSON string, to
 * the web pages' JsSdkOpenBlogHomePageEntity, with no WebView and no callback.
 */
package com.drabetro.client.event.uni;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.event.invoker.JsSdkOpenBlogHomePageEntity;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * pushMpUser from a mini program: params {"mp_user_id": ""}. UniSdkModule replies.
 */
public class UniSdkOpenBlogHomePage {

    public void invoke(Context context, JSONObject options, UniJSCallback callback) {
        JSONObject params = options.getJSONObject("params");
        // Without a "params" object nothing opens, and nothing is answered here.
        if (params != null) {
            new JsSdkOpenBlogHomePageEntity().invoke(context, null, params.toJSONString(), null);
        }
    }
}
