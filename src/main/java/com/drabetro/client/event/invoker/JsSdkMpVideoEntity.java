/*
 * Opens a video detail for the page. id and the mp flag go into VideoParams, which
 * ActivityUtils.openBlogVideoDetail opens. Nothing is sent back.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开号视频 {"id": "", "mp": true}
 */
public class JsSdkMpVideoEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            VideoParams params = new VideoParams();
            params.blogId = jsonObject.getString("id");
            // getBooleanValue reads a missing mp as false.
            params.isMp = jsonObject.getBooleanValue("mp");
            ActivityUtils.openBlogVideoDetail(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
