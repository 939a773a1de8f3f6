/*
 * Opens a video detail through ActivityUtils.startDetailActivity, with DetailParams built from mp,
 * id and the type video.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开视频详情 {"id": "", "mp": false}
 */
public class JsSdkOpenVideoDetailEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            String id = jsonObject.getString("id");
            // A missing mp reads as false; a malformed message throws and is only logged.
            boolean isMp = jsonObject.getBooleanValue("mp");
            ActivityUtils.startDetailActivity(context, new Intent(), new DetailParams(isMp, id, "video"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
