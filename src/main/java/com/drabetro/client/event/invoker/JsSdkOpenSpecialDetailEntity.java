/*
 * Starts LinkActivity directly with an explicit intent to open a topic list. content_link becomes
 * the linkUrl extra and name becomes the title extra, with hideTitle and unCanNext set.
 * AnimationUtil starts the activity.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.utils.AnimationUtil;

/**
 * 打开专题内容列表 {"content_link": "", "name": ""}
 */
public class JsSdkOpenSpecialDetailEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            Intent intent = new Intent(context, LinkActivity.class);
            intent.putExtra("linkUrl", jsonObject.getString("content_link"));
            intent.putExtra("title", jsonObject.getString("name"));
            intent.putExtra("hideTitle", true);
            intent.putExtra("unCanNext", true);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } catch (Exception e) {
            // Malformed input is only logged, and no screen opens.
            e.printStackTrace();
        }
    }
}
