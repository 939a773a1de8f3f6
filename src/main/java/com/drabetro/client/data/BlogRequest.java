/*
 * Request helpers for creator accounts and their works, held in a lazily created singleton that
 * keeps the application context. Each method builds query params or a JSON body and sends it
 * through CloudBlobRequest. The shared subscriber passes both success and failure text to the same
 * callback, so callers must tell the two apart by content. A null callback is allowed and ignored.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.List;

/**
 * Accounts (follow, followed list) and their works (video detail, play count, album
 * subscription). Each callback gets the response body or the failure message.
 */
public class BlogRequest {

    private static BlogRequest INSTANCE;

    private Context context;

    private BlogRequest(Context context) {
        // The application context is kept, so the singleton never holds on to a screen.
        this.context = context.getApplicationContext();
    }

    public static BlogRequest getInstance(Context context) {
        // Not synchronized. The first caller's context is kept and later contexts are ignored.
        if (INSTANCE == null) {
            INSTANCE = new BlogRequest(context);
        }
        return INSTANCE;
    }

    /** type 1 follows the account, 0 unfollows it; code 20029 means it was already followed. */
    public void follow(int type, String mpUserId, BlogCallback blogCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mp_user_id", mpUserId);
        jsonObject.put("type", type);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_BLOG_FOLLOW, jsonObject.toJSONString(), String.class, subscriber(blogCallback));
    }

    /** {data: {is_follow}} */
    public void isFollowed(String mpUserId, BlogCallback blogCallback) {
        Params params = new Params();
        params.put("mp_user_id", mpUserId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_BLOG_ATTENTION_STATE, params, String.class, subscriber(blogCallback));
    }

    /** One work with its counts; an account's work from the account service, else the news detail. */
    public void getBlogVideoDetail(boolean mp, String postId, BlogCallback blogCallback) {
        if (mp) {
            Params params = new Params();
            params.put("post_id", postId);
            CloudBlobRequest.getInstance().getData(APIConfig.API_BLOG_DETAIL, params, String.class, subscriber(blogCallback));
        } else {
            // The post id is appended to the path, and the params are empty.
            CloudBlobRequest.getInstance().getData(APIConfig.API_NEWS_DETAIL_PRELOAD + postId, new Params(), String.class, subscriber(blogCallback));
        }
    }

    /** Counts one play of the video; the answer is not used. */
    public void videoTJ(String postId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("post_id", postId);
        // subscriber(null) drops both the reply and any failure.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_BLOG_STATS, jsonObject.toJSONString(), String.class, subscriber(null));
    }

    public void subscribe(String postUid, String series, BlogCallback blogCallback) {
        // Status 1 subscribes and 0 cancels; both are sent with series and post_uid.
        subscribe(postUid, series, 1, blogCallback);
    }

    public void subscribeCancel(String postUid, String series, BlogCallback blogCallback) {
        subscribe(postUid, series, 0, blogCallback);
    }

    private void subscribe(String postUid, String series, int status, BlogCallback blogCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("series", series);
        jsonObject.put("post_uid", postUid);
        jsonObject.put("status", status);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_SUBSCRIBE, jsonObject.toJSONString(), String.class, subscriber(blogCallback));
    }

    /** The accounts the user follows ({data: {follow_mps: []}}); null filters are left out. */
    public void getAttentionList(int type, String regionId, String catalogId, int page, int pageSize, BlogCallback blogCallback) {
        Params params = new Params();
        params.put("type", type);
        params.put("region_id", regionId);
        params.put("catalog_id", catalogId);
        params.put("page", page);
        params.put("pagesize", pageSize);
        CloudBlobRequest.getInstance().getData(APIConfig.API_BLOG_ATTENTION_LIST, params, String.class, subscriber(blogCallback));
    }

    /** Follows all the accounts at once. */
    public void oneKeyFollows(int type, List<String> mpUserIds, BlogCallback blogCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        // The id list is sent as a JSON array. An empty list still sends the request.
        jsonObject.put("mp_user_ids", mpUserIds);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_BLOG_ONE_KEY_FOLLOWS, jsonObject.toJSONString(), String.class, subscriber(blogCallback));
    }

    private CmsSubscriber<String> subscriber(BlogCallback blogCallback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // Success and failure share onResult, so a null callback simply drops the result.
                if (blogCallback != null) {
                    blogCallback.onResult(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (blogCallback != null) {
                    // The failure message comes through the same onResult as a body, so a callback
                    // that parses JSON must expect plain text here.
                    blogCallback.onResult(msg);
                }
            }
        };
    }

    /**
     * Receives either the response body or a failure message.
     */
    public interface BlogCallback {
        void onResult(String result);
    }
}
