/*
 * Handles a captcha result sent by a page. It reads a ticket from the JSON message and, when one
 * is present, posts it on the default EventBus as a CaptchaEvent. It then closes the hosting
 * Activity in every case.
 */
package com.drabetro.client.event.invoker;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.CaptchaEvent;

import org.greenrobot.eventbus.EventBus;

public class JsSdkCaptchaEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String message, String callback) {
        try {

            com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(message);
            String ticket = jsonObject.getString("ticket");
            // An empty or absent ticket posts nothing, so subscribers only ever receive real
            // tickets; the screen closes either way.
            if (!StringUtils.isEmpty(ticket)) {
                EventBus.getDefault().post(new CaptchaEvent(ticket));
            }
            ((Activity) context).finish();


        } catch (Exception e) {
            // A null or malformed message lands here and still finishes the Activity, so context
            // must always be an Activity or the cast itself throws.
            e.printStackTrace();
            ((Activity) context).finish();
        }
    }
}
