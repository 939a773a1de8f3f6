/*
 * Opens the detail named in content_link in a link screen, with the link type politicalDetail and
 * unCanNext set. No answer goes back.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开问政详情 {"content_link": ""}
 */
public class JsSdkOpenPoliticalEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            DetailParams params = new DetailParams();
            params.url = JSONObject.parseObject(json).getString("content_link");
            params.linkType = "politicalDetail";
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
