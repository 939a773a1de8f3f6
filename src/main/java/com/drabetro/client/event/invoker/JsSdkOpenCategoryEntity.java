/*
 * Opens a list screen for a post whose id and title a web page sends inside its "content" field;
 * no reply goes back to the page.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 调用原生
 * 打开对应的专题
 * {
 * "content": {
 * "post_id": "内容id",
 * "title": "标题"
 * }
 * }
 */
public class JsSdkOpenCategoryEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String content, String callback) {
        openCategoryList(context, content, false);
    }

    public void openCategoryList(Context context, String content, boolean isNext) {
        try {
            // The "content" value is read as text and then parsed again, so it may arrive either
            // as a nested object or as a JSON string.
            String json = JSONObject.parseObject(content).getString("content");
            JSONObject entity = JSONObject.parseObject(json);
            // invoke always passes isNext false, so the id is read from post_id; a missing key
            // yields null.
            String postId = entity.getString(isNext ? "id" : "post_id");
            String title = entity.getString("title");
            Intent intent = new Intent();
            intent.putExtra("postId", postId);
            intent.putExtra("title", title);
            ActivityUtils.startCommonActivity(context, intent, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
