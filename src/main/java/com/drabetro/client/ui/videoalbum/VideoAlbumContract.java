/*
 * Pairs the album screen's view callbacks with the presenter calls that trigger them, one result
 * method for each request: getDetail answers getDetailResult, getAlbumList answers
 * getAlbumListResult, and so on.
 */
package com.drabetro.client.ui.videoalbum;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;

import java.util.List;

/**
 * Contract between the video album (series) screen and its presenter.
 */
public interface VideoAlbumContract {

    interface IVideoAlbumView extends IBaseView {
        void getDetailResult(int status, NewsDetailEntity detailEntity);

        /** A page of episodes; type is the count asked for (negative: episodes before the anchor). */
        void getAlbumListResult(int status, List<TrackEntity> totalList, int type);

        /**
         * code is the answer's code, and userRelated is null when the answer held no contents.
         */
        void getUserRelatedResult(int code, UserRelated userRelated);

        void subscribeResult(boolean isSuccess);

        /**
         * taskTip is the answer's task object, or null when it has none.
         */
        void likeResult(boolean isSuccess, TaskTip taskTip);

        void collectResult(boolean isSuccess, TaskTip taskTip);
    }

    interface IVideoAlbumPresenter extends IBasePresenter<IVideoAlbumView> {
        void getDetail(boolean isMp, String postId, String contentType);

        /**
         * count comes back to getAlbumListResult as type; a negative count asks for the episodes
         * before lastId.
         */
        void getAlbumList(String postId, String lastId, int count, boolean first);

        void getUserRelated(String postId, String contentType);

        void subscribe(boolean subscribe, String postId, String contentType);

        void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId);

        void collect(boolean isMp, boolean collect, String postId, String trackId);
    }
}
