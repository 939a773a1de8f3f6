/*
 * Pairs the video detail screen's callbacks with the presenter calls that produce them, one result
 * method for each request.
 */
package com.drabetro.client.ui.videodetail;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;

import java.util.List;

/**
 * Contract between the video detail screen and its presenter.
 */
public interface VideoDetailContract {

    interface IVideoDetailView extends IBaseView {
        /** The albums the video belongs to. */
        void getAlbumResult(int code, List<TrackEntity> list);

        /** A page of an album's tracks; status is the count asked for (negative: earlier tracks). */
        void getAlbumListResult(int code, List<TrackEntity> list, String postUid, int status);

        /**
         * entity is null when the answer's data was not an object.
         */
        void getDetailResult(int code, NewsDetailEntity entity);

        /**
         * Answers getDetailHtml and is kept separate from getDetailResult, so the two loads never
         * share a callback.
         */
        void getDetailHtmlResult(int code, NewsDetailEntity entity);

        void likeResult(boolean result, TaskTip taskTip);

        void collectResult(boolean result, TaskTip taskTip);
    }

    interface IVideoDetailPresenter extends IBasePresenter<IVideoDetailView> {
        void getDetail(boolean isMp, String postId, String contentType);

        void getDetailHtml(boolean isMp, String postId, String contentType);

        /**
         * Answers getAlbumResult with the albums the video belongs to.
         */
        void getAlbum(String postId);

        /**
         * count comes back as the status of getAlbumListResult, together with postUid, which names
         * the album the page belongs to.
         */
        void getAlbumList(String postUid, String lastId, int count, boolean first);

        void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId);

        /**
         * Both actions answer with success and the answer's task tip, which may be null.
         */
        void collect(boolean isMp, boolean collect, String postId, String trackId);
    }
}
