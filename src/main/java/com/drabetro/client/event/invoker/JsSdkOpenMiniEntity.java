/*
 * Opens a WeChat mini program. invoke delegates to openMiniApp, which passes the origin id and
 * path to MiniProgramHelper and can also be called directly with the same JSON.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.Helper.MiniProgramHelper;

/**
 * 打开微信小程序 {"miniapp_id": "", "miniapp_origin_id": "", "miniapp_url": ""}
 */
public class JsSdkOpenMiniEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        openMiniApp(context, json);
    }

    public void openMiniApp(Context context, String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // miniapp_id is never read here; only the origin id and the url are used.
            String miniappOriginId = jsonObject.getString("miniapp_origin_id");
            String miniappUrl = jsonObject.getString("miniapp_url");
            MiniProgramHelper.openMiniProgram(context, miniappOriginId, miniappUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
