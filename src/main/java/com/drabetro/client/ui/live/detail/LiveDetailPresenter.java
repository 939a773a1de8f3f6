/*
 * Posts an empty JSON body to the live-token endpoint through DetailRequests and passes the
 * answer's "token" field to the attached view.
 */
package com.drabetro.client.ui.live.detail;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.videodetail.DetailRequests;

/**
 * Asks the server for the live page's token of the signed-in user. A failed request hands the
 * page no token.
 */
public class LiveDetailPresenter implements LiveDetailContract.ILiveDetailPresenter {
    private final Activity activity;
    /**
     * Null until attachView and after detachView, which drops any answer that arrives in between.
     */
    private LiveDetailContract.ILiveDetailView view;

    public LiveDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(LiveDetailContract.ILiveDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getToken() {
        DetailRequests.post(activity, APIConfig.API_LIVE_DETAIL_TOKEN, new JSONObject(), (code, data) -> {
            // All three conditions must hold, or nothing is called; a data object that lacks
            // "token" hands the view null through getString.
            if (view != null && code == 0 && data instanceof JSONObject) {
                view.getTokenResult(((JSONObject) data).getString("token"));
            }
        });
    }
}
