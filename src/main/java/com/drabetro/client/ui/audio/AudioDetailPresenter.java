/*
 * Hands every request to DetailRequests and forwards each result to the view only while one is
 * attached. The activity is what the requests run against, and the view is set and cleared by
 * attachView and detachView.
 */
package com.drabetro.client.ui.audio;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Loads an audio's detail (which drives the player) and its HTML body, the albums it belongs to,
 * and sends like and collect.
 */
public class AudioDetailPresenter implements AudioDetailContract.IAudioDetailPresenter {
    private final Activity activity;
    private AudioDetailContract.IAudioDetailView view;

    public AudioDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(AudioDetailContract.IAudioDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        // Only the detail reply hides the loading indicator; the HTML reply leaves it as it is.
        DetailRequests.getDetail(activity, isMp, postId, (code, entity) -> {
            if (view != null) {
                view.hideLoading();
                view.getDetailResult(code, entity);
            }
        });
    }

    @Override
    public void getDetailHtml(boolean isMp, String postId, String contentType) {
        // This is the same request as getDetail; contentType is not used, and only the view
        // callback differs.
        DetailRequests.getDetail(activity, isMp, postId, (code, entity) -> {
            if (view != null) {
                view.getDetailHtmlResult(code, entity);
            }
        });
    }

    @Override
    public void getAlbum(String postId) {
        Params params = new Params();
        params.put("post_id", postId);
        DetailRequests.get(activity, APIConfig.API_VIDEO_FROM_ALBUM, params, (code, data) -> {
            if (view != null) {
                // Albums are parsed only for code 0; any other code reaches the view with a null
                // list.
                view.getAlbumResult(code, code == 0 ? DetailRequests.albums(data) : null);
            }
        });
    }

    @Override
    public void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId) {
        // The success flag and tip from DetailRequests are forwarded to the view unchanged.
        DetailRequests.like(activity, isMp, like, postId, trackId, (success, taskTip) -> {
            if (view != null) {
                view.likeResult(success, taskTip);
            }
        });
    }

    @Override
    public void collect(boolean isMp, boolean collect, String postId, String trackId) {
        DetailRequests.collect(activity, isMp, collect, postId, trackId, (success, taskTip) -> {
            if (view != null) {
                view.collectResult(success, taskTip);
            }
        });
    }
}
