/*
 * Pairs each presenter request with one view callback: getInfo with getInfoResult, getLiveRoom
 * with getLiveRoomResult, getLiveChat with getLiveChatResult, like with likeResult and collect
 * with collectResult.
 */
package com.drabetro.client.ui.locallive.detail;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.TaskTip;

/**
 * Contract between the local live rooms (portrait, landscape and the host-post tab) and their
 * presenter.
 */
public interface LocalLiveDetailContract {

    interface ILocalLiveDetailView extends IBaseView {
        /**
         * The code is the server's and is passed on even when it is not 0; the entity is null only
         * when no JSON object came back.
         */
        void getInfoResult(int code, NewsDetailEntity detailEntity);

        /** A page of the host's posts; null when the request failed. */
        void getLiveRoomResult(RoomMessageData roomMessageData);

        /** A page of the chat; null when the request failed. */
        void getLiveChatResult(RoomMessageData data);

        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);
    }

    interface ILocalLiveDetailPresenter extends IBasePresenter<ILocalLiveDetailView> {
        void getInfo(String postId);

        /** The host's posts older than msgId (the newest page when msgId is empty). */
        void getLiveRoom(String liveId, String msgId);

        /** The chat messages older than msgId (the newest page when msgId is empty). */
        void getLiveChat(String liveId, String msgId);

        /**
         * The outcome comes back through likeResult, with the success flag and any task tip.
         */
        void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId);

        /**
         * The outcome comes back through collectResult, with the success flag and any task tip.
         */
        void collect(boolean isMp, boolean collect, String postId, String trackId);
    }
}
