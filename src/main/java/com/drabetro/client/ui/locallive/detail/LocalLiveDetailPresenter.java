/*
 * All requests go through DetailRequests with the activity, and each answer reaches the view only
 * while one is attached. The info and host-post answers also call hideLoading, while the chat
 * answer does not. Room and chat share pageParams and messages, so they page the same way and both
 * fail as null.
 */
package com.drabetro.client.ui.locallive.detail;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Loads a live room's information, its host posts and its chat (both paged backwards by message
 * id), and sends like and collect.
 */
public class LocalLiveDetailPresenter implements LocalLiveDetailContract.ILocalLiveDetailPresenter {
    private final Activity activity;
    /**
     * Null until attachView and after detachView.
     */
    private LocalLiveDetailContract.ILocalLiveDetailView view;

    public LocalLiveDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(LocalLiveDetailContract.ILocalLiveDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getInfo(String postId) {
        Params params = new Params();
        params.put("post_id", postId);
        DetailRequests.get(activity, APIConfig.API_LOCAL_LIVE_INFO, params, (code, data) -> {
            if (view != null) {
                view.hideLoading();
                // The entity is built whenever data is a JSON object, even with a nonzero code, so
                // the view has to check the code itself.
                view.getInfoResult(code, data instanceof JSONObject ? NewsDetailEntity.createNewsDetailEntityFromJson((JSONObject) data) : null);
            }
        });
    }

    @Override
    public void getLiveRoom(String liveId, String msgId) {
        DetailRequests.get(activity, APIConfig.API_LOCAL_LIVE_ROOM, pageParams(liveId, msgId), (code, data) -> {
            if (view != null) {
                view.hideLoading();
                view.getLiveRoomResult(messages(code, data));
            }
        });
    }

    @Override
    public void getLiveChat(String liveId, String msgId) {
        DetailRequests.get(activity, APIConfig.API_LOCAL_LIVE_CHAT, pageParams(liveId, msgId), (code, data) -> {
            if (view != null) {
                view.getLiveChatResult(messages(code, data));
            }
        });
    }

    @Override
    public void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId) {
        // The result is forwarded as it is; isComment is not passed on.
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

    /**
     * Example: with msgId "" only live_id and pagesize 20 are sent, giving the newest page; with
     * msgId "m9", msg_id "m9" is added to get the older page.
     */
    private static Params pageParams(String liveId, String msgId) {
        Params params = new Params();
        params.put("live_id", liveId);
        if (!TextUtils.isEmpty(msgId)) {
            params.put("msg_id", msgId);
        }
        params.put("pagesize", 20);
        return params;
    }

    /**
     * A nonzero code or data that is not a JSON object gives null, which is what the view reads as
     * a failed request.
     */
    private static RoomMessageData messages(int code, Object data) {
        return code == 0 && data instanceof JSONObject ? RoomMessageData.createRoomMessageDataFromJson((JSONObject) data) : null;
    }
}
