/*
 * Reports one share to the server through the shared CloudBlobRequest client and ignores the
 * answer. isMp picks between the MP share endpoint and the normal one, and the other arguments go
 * into the JSON body.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;

/**
 * Records a share. shareType is the platform: QQ 1, QZone 2, WeChat 3, Moments 4, Weibo 5.
 */
public class ShareRequest {

    private static ShareRequest INSTANCE;

    private Context context;

    private ShareRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShareRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ShareRequest(context);
        }
        return INSTANCE;
    }

    /**
     * Example: sharing post "42" to WeChat with isMp false posts a body with post_id "42" and
     * share_type 3 to APIConfig.API_SHARE.
     */
    public void share(String postId, String title, int type, int shareType, boolean isMp) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("post_id", postId);
        jsonObject.put("title", title);
        jsonObject.put("type", type);
        jsonObject.put("share_type", shareType);
        CloudBlobRequest.getInstance().postJsonData(isMp ? APIConfig.API_MP_SHARE : APIConfig.API_SHARE, jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            // Both handlers are empty, so neither success nor failure reaches the caller.
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
