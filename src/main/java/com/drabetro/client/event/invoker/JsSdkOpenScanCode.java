/*
 * Starts FiveScannerActivity, flagged isFromJsSdk and carrying the page's callback name. The scan
 * result comes back later through openScanCodeCallback, which builds the answer for that name.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.ui.scan.FiveScannerActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.common.StringUtils;

/**
 * 扫一扫: the scanner posts a JsSdkQrCodeEntity that the hosting page hands to
 * openScanCodeCallback. An empty result means the scan was left without one.
 */
public class JsSdkOpenScanCode extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        Intent intent = new Intent(context, FiveScannerActivity.class);
        intent.putExtra("isFromJsSdk", true);
        intent.putExtra("callback", callback);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    public void openScanCodeCallback(WebView webView, String callback, String result) {
        JSONObject object = new JSONObject();
        // An empty or null result answers with the string state "cancel", unlike the boolean true
        // of a hit. For example, result abc gives {"state":true,"result":"abc"}.
        if (StringUtils.isEmpty(result)) {
            object.put("state", "cancel");
        } else {
            object.put("state", true);
            object.put("result", result);
        }
        callback(webView, callback, JSONObject.toJSONString(object));
    }
}
