/*
 * Turns the album screen's requests into DetailRequests calls and hands each result to the
 * attached view. attachView sets the view and detachView clears it. Every callback checks the
 * view, so answers that arrive after detach are dropped. Codes follow DetailRequests: 0 is success
 * and -1 a failed request.
 */
package com.drabetro.client.ui.videoalbum;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Loads an album's detail and its episodes, the user's subscription to it, and sends subscribe,
 * like and collect.
 */
public class VideoAlbumPresenter implements VideoAlbumContract.IVideoAlbumPresenter {
    /**
     * Used as the context of every request.
     */
    private final Activity activity;
    /**
     * Null before attachView and after detachView.
     */
    private VideoAlbumContract.IVideoAlbumView view;

    public VideoAlbumPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(VideoAlbumContract.IVideoAlbumView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        Params params = new Params();
        params.put("post_id", postId);
        DetailRequests.get(activity, APIConfig.API_VIDEO_ALBUM_DETAIL, params, (code, data) -> {
            if (view != null) {
                // Loading is hidden only while a view is attached. The entity is null unless data
                // is a JSON object.
                view.hideLoading();
                view.getDetailResult(code, data instanceof JSONObject ? NewsDetailEntity.createNewsDetailEntityFromJson((JSONObject) data) : null);
            }
        });
    }

    @Override
    public void getAlbumList(String postId, String lastId, int count, boolean first) {
        DetailRequests.getTracks(activity, APIConfig.API_VIDEO_ALBUM_LIST, postId, lastId, count, (code, list) -> {
            if (view != null) {
                // The list is passed only on code 0, so on failure the view gets null rather than
                // an empty list. count goes back as the page type.
                view.getAlbumListResult(code, code == 0 ? list : null, count);
            }
        });
    }

    @Override
    public void getUserRelated(String postId, String contentType) {
        // Builds {"contents":[{"content_type":…,"uid":postId}]}, asking for the user's relation to
        // one content.
        JSONObject content = new JSONObject();
        content.put("content_type", contentType);
        content.put("uid", postId);
        JSONArray contents = new JSONArray();
        contents.add(content);
        JSONObject body = new JSONObject();
        body.put("contents", contents);
        DetailRequests.post(activity, APIConfig.API_CONTENTS_RELATED, body, (code, data) -> {
            if (view == null) {
                return;
            }
            UserRelated related = null;
            if (code == 0 && data instanceof JSONObject) {
                JSONArray array = ((JSONObject) data).getJSONArray("contents");
                // Only the first entry of the answer's contents is read. An empty or missing array
                // leaves related null, while the code still goes to the view.
                if (array != null && array.size() > 0) {
                    related = UserRelated.createUserRelatedFromJson(array.getJSONObject(0));
                }
            }
            view.getUserRelatedResult(code, related);
        });
    }

    @Override
    public void subscribe(boolean subscribe, String postId, String contentType) {
        JSONObject body = new JSONObject();
        body.put("post_uid", postId);
        body.put("content_type", contentType);
        // status is 1 to subscribe and 0 to cancel. Cancelling also posts to API_SUBSCRIBE with
        // "/cancel" appended.
        body.put("status", subscribe ? 1 : 0);
        DetailRequests.post(activity, subscribe ? APIConfig.API_SUBSCRIBE : APIConfig.API_SUBSCRIBE + "/cancel", body, (code, data) -> {
            if (view != null) {
                view.subscribeResult(code == 0);
            }
        });
    }

    @Override
    public void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId) {
        // success means code 0, and taskTip is parsed from the answer's task object.
        DetailRequests.like(activity, isMp, like, postId, trackId, (success, taskTip) -> {
            if (view != null) {
                view.likeResult(success, taskTip);
            }
        });
    }

    @Override
    public void collect(boolean isMp, boolean collect, String postId, String trackId) {
        // Same handling as like: code 0 is success, and the tip comes from the answer's task
        // object.
        DetailRequests.collect(activity, isMp, collect, postId, trackId, (success, taskTip) -> {
            if (view != null) {
                view.collectResult(success, taskTip);
            }
        });
    }
}
