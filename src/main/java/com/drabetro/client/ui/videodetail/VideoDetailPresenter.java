/*
 * Bridges the video detail screen and DetailRequests: each call starts a request with the activity
 * and hands its result to the view set by attachView. Results that arrive after detachView, or
 * before any attachView, are dropped, since every callback checks the view first. getDetail and
 * getDetailHtml make the same detail request, but only getDetail ends the loading state. Album and
 * track results reach the view with null data whenever the code is not 0.
 */
package com.drabetro.client.ui.videodetail;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Loads a video's detail (which fills the player, like state, ads and comments) and its HTML
 * body, the albums it belongs to and their tracks, and sends like and collect.
 */
public class VideoDetailPresenter implements VideoDetailContract.IVideoDetailPresenter {
    private final Activity activity;
    /**
     * Null until attachView and again after detachView; callbacks read it when they run, not when
     * the request starts.
     */
    private VideoDetailContract.IVideoDetailView view;

    public VideoDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(VideoDetailContract.IVideoDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        // Only this path calls hideLoading, so the screen's loading state ends with the main
        // detail result.
        DetailRequests.getDetail(activity, isMp, postId, (code, entity) -> {
            if (view != null) {
                view.hideLoading();
                view.getDetailResult(code, entity);
            }
        });
    }

    @Override
    public void getDetailHtml(boolean isMp, String postId, String contentType) {
        // Same request as getDetail; the view's html callback decides what to take from the
        // entity.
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
                // The raw data is parsed into albums only on code 0; any other code reaches the
                // view with null.
                view.getAlbumResult(code, code == 0 ? DetailRequests.albums(data) : null);
            }
        });
    }

    @Override
    public void getAlbumList(String postUid, String lastId, int count, boolean first) {
        DetailRequests.getTracks(activity, APIConfig.API_VIDEO_ALBUM_LIST, postUid, lastId, count, (code, list) -> {
            if (view != null) {
                // postUid and count go back with the list so the view can tell which album and
                // page size the answer belongs to.
                view.getAlbumListResult(code, code == 0 ? list : null, postUid, count);
            }
        });
    }

    @Override
    public void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId) {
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
