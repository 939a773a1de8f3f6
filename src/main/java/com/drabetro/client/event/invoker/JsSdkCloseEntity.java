/*
 * Closes pages on the web page's request. The step from the message decides how far a LinkActivity
 * unwinds, and any other activity just finishes.
 */
package com.drabetro.client.event.invoker;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.link.LinkActivity;

/**
 * 关闭页面 {"step": 要关闭的页面数}
 * In a LinkActivity the step says how many stacked link pages close; any other page just
 * finishes. A message that does not parse closes the current page.
 */
public class JsSdkCloseEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // An empty message parses to null and gives step 0; a missing step key also reads as 0
            // through getIntValue.
            int step = jsonObject == null ? 0 : jsonObject.getIntValue("step");
            if (context instanceof LinkActivity) {
                // abs turns a negative step such as -2 into 2 before it is stored in the stack
                // manager, and only then is finishLinkAty called.
                ActivityStackManager.getInstance().setIndex(Math.abs(step));
                ((LinkActivity) context).finishLinkAty();
            } else {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            // Any failure still closes the current page, so the page never stays open after asking
            // to close.
            e.printStackTrace();
            ((Activity) context).finish();
        }
    }
}
