/*
 * Builds request parameters for the cascade screens and sends GET requests through the shared
 * CloudBlobRequest, passing the raw answer string to a CascadeCallback. One instance is kept in a
 * static field and holds the application context, so passing an Activity does not keep that
 * Activity referenced. Success and failure both reach the same onResult, so callers tell them
 * apart only by parsing the text.
 */
package com.drabetro.client.ui.cascademenu;

import android.content.Context;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Requests of the cascade (second-level) channels. The callback gets the answer's body, or the
 * failure message, as it is.
 */
public class CascadeRequest {
    private static CascadeRequest INSTANCE;

    private final Context context;

    public interface CascadeCallback {
        void onResult(String data);
    }

    private CascadeRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CascadeRequest getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance whatever
        // context they pass.
        if (INSTANCE == null) {
            INSTANCE = new CascadeRequest(context);
        }
        return INSTANCE;
    }

    /**
     * A channel's page, whose sections are its sub-channels.
     */
    public void getChannelList(String postId, String type, int pageNo, int pageSize, CascadeCallback callback) {
        Params params = new Params();
        // postId is sent as menu_id, and the page numbers are passed through unchanged as page and
        // pagesize.
        params.put("menu_id", postId);
        params.put("type", type);
        params.put("page", pageNo);
        params.put("pagesize", pageSize);
        get(APIConfig.API_NEWS_LIST, params, callback);
    }

    /**
     * The text (or audio) of a post to be read aloud.
     */
    public void getPbVoice(boolean mp, String postId, CascadeCallback callback) {
        get((mp ? APIConfig.API_OA_NEWS_PB_VOICE : APIConfig.API_NEWS_PB_VOICE) + postId, new Params(), callback);
    }

    private void get(String path, Params params, CascadeCallback callback) {
        CloudBlobRequest.getInstance().getData(path, params, String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                // A null callback drops the answer on both paths; failure text goes through the
                // same onResult as a body would.
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onResult(msg);
                }
            }
        });
    }
}
