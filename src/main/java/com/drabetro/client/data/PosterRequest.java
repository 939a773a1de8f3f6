/*
 * Loads poster data of one type through the shared CloudBlobRequest client and turns it into a
 * PosterEntity before calling back. Every way the request can end reaches posterCallback exactly
 * once: with a parsed entity, or with null on a failure, a non-zero code or a parse error.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Posters (ads) by type: 1 the list posters of a channel (menuId), 2 the display posters of a
 * detail page (postId), 3 the video ad of a detail page. The callback gets the parsed entity, or
 * null when there is none.
 */
public class PosterRequest {

    private static PosterRequest INSTANCE;

    private Context context;

    private PosterRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PosterRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PosterRequest(context);
        }
        return INSTANCE;
    }

    public void getPoster(int type, String menuId, String postId, PosterCallback posterCallback) {
        Params params = new Params();
        params.put("type", type);
        params.put("menu_id", menuId);
        // menuId and postId are both sent, whatever the type.
        params.put("post_id", postId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_POSTER, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // Starts as null, so a non-zero code or an exception while parsing still calls
                // back with null.
                PosterEntity entity = null;
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getIntValue("code") == 0) {
                        entity = PosterEntity.createPosterEntityFromJson(jsonObject.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // posterCallback must be non-null, because both paths call it without a check.
                posterCallback.onResult(entity);
            }

            @Override
            public void onFailure(String msg) {
                posterCallback.onResult(null);
            }
        });
    }

    public interface PosterCallback {
        void onResult(PosterEntity entity);
    }
}
