/*
 * Opens a content detail page for a mini program by handing its params, as a JSON string, to the
 * web pages' JsSdkOpenDocDetailEntity, with no WebView and no callback.
 */
package com.drabetro.client.event.uni;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.event.invoker.JsSdkOpenDocDetailEntity;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * pushContent from a mini program: params {"content_link": ""} open as the web page does.
 * UniSdkModule replies.
 */
public class UniSdkOpenDocDetail {

    public void invoke(Context context, JSONObject options, UniJSCallback callback) {
        JSONObject params = options.getJSONObject("params");
        // A missing "params" object means nothing opens and nothing is answered here.
        if (params != null) {
            new JsSdkOpenDocDetailEntity().invoke(context, null, params.toJSONString(), null);
        }
    }
}
