/*
 * Turns the page's content_link into DetailParams with the content type topic and opens it through
 * ActivityUtils.startDetailActivity, whatever the link points at.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开稿件、专题、音频、图集等 {"content_link": ""}, shown as a topic page of that link.
 */
public class JsSdkOpenDocDetailEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            DetailParams params = new DetailParams();
            // The type is fixed here, because the message carries none.
            params.contentType = "topic";
            params.url = JSONObject.parseObject(json).getString("content_link");
            ActivityUtils.startDetailActivity(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
