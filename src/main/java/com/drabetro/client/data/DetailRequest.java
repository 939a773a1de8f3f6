/*
 * Detail and interaction requests for news items and account works, in a lazily created singleton
 * that holds the application context. Most methods pick the account (mp) endpoint or the news
 * endpoint by a flag, build a JSON body or params, and send it through CloudBlobRequest. The
 * shared subscriber passes success and failure text to the callback, which may be null.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * A content's detail, like and collect, and the task centre reports (reading or watching time,
 * live time, push opened). Each callback, where one is given, gets the response body or the
 * failure message.
 */
public class DetailRequest {

    private static DetailRequest INSTANCE;

    private Context context;

    private DetailRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DetailRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DetailRequest(context);
        }
        return INSTANCE;
    }

    /** The detail of a news item, or of an account's work when isMp. */
    public void getDetail(boolean isMp, String postId, String contentType, DetailCallback detailCallback) {
        Params params = new Params();
        params.put("content_type", contentType);
        // Example: isMp false and postId "88" give API_NEWS_DETAIL_PRELOAD + "88". The content
        // type goes as a query param.
        String path = (isMp ? APIConfig.API_OA_NEWS_DETAIL_PRELOAD : APIConfig.API_NEWS_DETAIL_PRELOAD) + postId;
        CloudBlobRequest.getInstance().getData(path, params, String.class, subscriber(detailCallback));
    }

    /**
     * isLiked is the state asked for: true likes, false takes the like back. isReply marks the id
     * as a comment's.
     */
    public void like(boolean mp, boolean isLiked, boolean isReply, String id, String trackId, DetailCallback detailCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("media_id", id);
        // star is 1 to like and 2 to take the like back, not 1 and 0.
        jsonObject.put("star", isLiked ? 1 : 2);
        // type 2 marks a comment, type 1 the content itself.
        jsonObject.put("type", isReply ? 2 : 1);
        jsonObject.put("track_id", trackId);
        CloudBlobRequest.getInstance().postJsonData(mp ? APIConfig.API_MP_LIKE : APIConfig.API_LIKE, jsonObject.toJSONString(), String.class, subscriber(detailCallback));
    }

    /** status is the state asked for: true collects, false takes it back. */
    public void collect(boolean mp, boolean status, String id, String trackId, DetailCallback detailCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("post_id", id);
        // Here the off value is 0, unlike star in like.
        jsonObject.put("status", status ? 1 : 0);
        jsonObject.put("track_id", trackId);
        CloudBlobRequest.getInstance().postJsonData(mp ? APIConfig.API_MP_COLLECT : APIConfig.API_COLLECT, jsonObject.toJSONString(), String.class, subscriber(detailCallback));
    }

    /** Reports how many seconds the content was read or watched. */
    public void videoStatistics(boolean mp, long duration, String postId, DetailCallback detailCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("post_id", postId);
        // The duration is sent as given; this method does no unit conversion.
        jsonObject.put("duration", duration);
        CloudBlobRequest.getInstance().postJsonData(mp ? APIConfig.API_MP_VIDEO_VIEWING : APIConfig.API_VIDEO_VIEWING, jsonObject.toJSONString(), String.class, subscriber(detailCallback));
    }

    /** Reports how many seconds a live page was watched. */
    public void liveStatistics(long duration, DetailCallback detailCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("duration", duration);
        // No post id is sent, only the watched time.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_LIVE_VIEWING, jsonObject.toJSONString(), String.class, subscriber(detailCallback));
    }

    /** Reports that push is on (a task of the task centre). */
    public void pushClick(DetailCallback detailCallback) {
        // The body is an empty JSON object.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_PUSH_TASK, new JSONObject().toJSONString(), String.class, subscriber(detailCallback));
    }

    private CmsSubscriber<String> subscriber(DetailCallback detailCallback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // A null callback drops the body.
                if (detailCallback != null) {
                    detailCallback.onResult(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (detailCallback != null) {
                    // The failure text reaches the same onResult, so callers must tell it apart
                    // from a body.
                    detailCallback.onResult(msg);
                }
            }
        };
    }

    /**
     * Receives either the response body or a failure message.
     */
    public interface DetailCallback {
        void onResult(String result);
    }
}
