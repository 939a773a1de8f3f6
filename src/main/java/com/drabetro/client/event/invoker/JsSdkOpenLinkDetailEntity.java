/*
 * Opens an H5 page in a link screen from the message's type and link. The more button and the
 * title are hidden and unCanNext is set.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

/**
 * 打开H5 {"type": "", "link": ""}
 */
public class JsSdkOpenLinkDetailEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            DetailParams detailParams = new DetailParams();
            detailParams.linkType = jsonObject.getString("type");
            detailParams.url = jsonObject.getString("link");
            // These three flags are fixed here, and the message cannot change them.
            detailParams.hideMore = true;
            detailParams.hideTitle = true;
            detailParams.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), detailParams);
        } catch (Exception e) {
            // A malformed message ends here and no page opens.
            e.printStackTrace();
        }
    }
}
