/*
 * Opens a screen inside the app chosen by an id that a web page passes in. openBuildInApp pulls
 * buildin_app_id from the nested content object and hands it to openApp. openApp maps each known
 * id to one of three kinds of screen: a Flutter screen with a channel name, a LinkActivity or
 * StateActivity page, or a screen started through ActivityUtils.startCommonActivity. Unknown ids
 * open nothing, and no reply is sent to the page's callback.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.flutter.LocalFlutterActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.link.StateActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;

import io.flutter.embedding.android.FlutterActivity;

/**
 * 客户端内打开应用
 * "content": {
 * "buildin_app_id": "开发者的应用ID",
 * "app_type": "开发者的应用类型"
 * }
 */
public class JsSdkOpenBuildAppEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String content, String callback) {
        // content is the whole message; the id sits under its "content" key.
        openBuildInApp(context, content);
    }

    public void openBuildInApp(Context context, String content) {
        // Malformed JSON or a missing "content" object throws, and the exception is only printed,
        // so nothing opens.
        try {
            JSONObject entity = JSONObject.parseObject(content).getJSONObject("content");
            String type = entity.getString("app_type");
            String id = entity.getString("buildin_app_id");
            String title = "";
            // The title passed on is always an empty string.
            openApp(context, id, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApp(Context context, String id, String title) {
        // The Flutter intent is built for every id, although some branches below start their own
        // intent instead. Its class is switched to LocalFlutterActivity, so the engine-backed
        // intent opens that activity.
        Intent flutterIntent = FlutterActivity.withNewEngine().initialRoute("/")
                .build(context);
        flutterIntent.setClass(context, LocalFlutterActivity.class);
        // Every Flutter branch shares topStyle "2"; the branches differ only by the channelName
        // extra they add.
        flutterIntent.putExtra("topStyle", "2");
        // Ids are matched exactly and case-sensitively, and several branches accept either of two
        // ids.
        if ("maavd".equals(id)) {
            flutterIntent.putExtra("title", title);
            ActivityUtils.startCommonActivity(context, flutterIntent, 9);
        } else if ("circle".equals(id) || "dimim".equals(id)) {
            flutterIntent.putExtra("channelName", "circle.flutter.module.method.channel/plugin");
            flutterIntent.putExtra("title", title);
            context.startActivity(flutterIntent);
        } else if ("dejin".equals(id) || "report".equals(id)) {
            flutterIntent.putExtra("channelName", "com.st.app/report");
            flutterIntent.putExtra("title", title);
            context.startActivity(flutterIntent);
        } else if ("clue_report".equals(id) || "repma".equals(id)) {
            // This branch starts a plain intent with no target class; which screen opens is left
            // to startCommonActivity and the number passed with it.
            Intent intent = new Intent();
            intent.putExtra("title", title);
            ActivityUtils.startCommonActivity(context, intent, 19);
        } else if ("ask-politics".equals(id) || "wzList".equals(id)) {
            flutterIntent.putExtra("channelName", "com.st.app/ask_politics");
            flutterIntent.putExtra("title", title);
            context.startActivity(flutterIntent);
        } else if ("fazak".equals(id)) {
            flutterIntent.putExtra("channelName", "com.st.app/legal_aid");
            flutterIntent.putExtra("title", title);
            context.startActivity(flutterIntent);
        } else if ("service".equals(id) || "zoceh".equals(id)) {
            // LinkActivity gets its URL from APPConfig and unCanNext set to true; AnimationUtil
            // starts it with animation argument 0.
            Intent intent = new Intent(context, LinkActivity.class);
            intent.putExtra("linkUrl", APPConfig.getServiceUrl(context));
            intent.putExtra("title", title);
            intent.putExtra("unCanNext", true);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("naoce".equals(id)) {
            Intent intent = new Intent(context, LinkActivity.class);
            intent.putExtra("linkUrl", APPConfig.getPoliticalUrl(context));
            intent.putExtra("title", title);
            intent.putExtra("unCanNext", true);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else if ("ilive".equals(id)) {
            Intent intent = new Intent();
            intent.putExtra("title", title);
            ActivityUtils.startCommonActivity(context, intent, 12);
        } else if ("mp_apply".equals(id)) {
            // Unlike the other branches, this page's title comes from a string resource rather
            // than the empty title.
            Intent intent = new Intent(context, StateActivity.class);
            intent.putExtra("linkUrl", APPConfig.getBlogAuthentication(context));
            intent.putExtra("title", context.getString(R.string.identification));
            AnimationUtil.setActivityAnimation(context, intent, 0);
        }
    }
}
