/*
 * Sends search-related requests through the shared CloudBlobRequest client, with one singleton per
 * process. getHotWords and newSearch are GET requests with query params, and follow is a POST with
 * a JSON body. All of them route the answer through subscriber, which passes a response body and a
 * failure message through the same onResult.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Hot words, search and following an account found by a search. Each callback gets the response
 * body or the failure message.
 */
public class SearchRequest {

    private static SearchRequest INSTANCE;

    private Context context;

    private SearchRequest(Context context) {
        // Application context, so the singleton does not keep the first caller's Activity alive.
        this.context = context.getApplicationContext();
    }

    public static SearchRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SearchRequest(context);
        }
        return INSTANCE;
    }

    /** The hot words ({data: {words: []}}). */
    public void getHotWords(SearchCallback searchCallback) {
        CloudBlobRequest.getInstance().getData(APIConfig.API_HOT_WORD, new Params(), String.class, subscriber(searchCallback));
    }

    /**
     * Each argument goes into the query unchanged: pageSize as pagesize, jumpPage as jump_page,
     * and the others under their own names.
     */
    public void newSearch(int page, int pageSize, String source, String keywords, int jumpPage, SearchCallback searchCallback) {
        Params params = new Params();
        params.put("keywords", keywords);
        params.put("source", source);
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("jump_page", jumpPage);
        CloudBlobRequest.getInstance().getData(APIConfig.API_SEARCH, params, String.class, subscriber(searchCallback));
    }

    /** Follows the account; position only travels back to the caller's own callback. */
    public void follow(int position, String id, SearchCallback searchCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mp_user_id", id);
        // type is always sent as 1 by this method.
        jsonObject.put("type", 1);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_BLOG_FOLLOW, jsonObject.toJSONString(), String.class, subscriber(searchCallback));
    }

    /**
     * searchCallback is called without a null check, so every caller must pass one.
     */
    private CmsSubscriber<String> subscriber(SearchCallback searchCallback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                searchCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                searchCallback.onResult(msg);
            }
        };
    }

    /**
     * Receives either the response body or a failure message.
     */
    public interface SearchCallback {
        void onResult(String result);
    }
}
