/*
 * Forwards a permission request from the page as a JsPermissionEvent on the default EventBus. The
 * event carries the permission type and the page's callback name. The two public methods are the
 * answers sent once the request settles: state true for a grant, state false for a failure.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.event.JsPermissionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取设备权限 {"type": "camera" | "storage" | "location"}: the hosting LinkActivity asks for it
 * and answers through backPermissions or callPermissionsFail.
 */
public class JsSdkGetPermissions extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            // A malformed message throws before the event is posted, so no request is made and the
            // page gets no answer.
            String type = JSONObject.parseObject(json).getString("type");
            EventBus.getDefault().post(new JsPermissionEvent(type, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backPermissions(WebView webView, String callback) {
        JSONObject object = new JSONObject();
        object.put("state", true);
        callback(webView, callback, JSONObject.toJSONString(object));
    }

    public void callPermissionsFail(WebView webView, String callback) {
        JSONObject object = new JSONObject();
        object.put("state", false);
        callback(webView, callback, JSONObject.toJSONString(object));
    }
}
