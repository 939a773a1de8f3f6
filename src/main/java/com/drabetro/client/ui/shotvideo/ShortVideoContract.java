/*
 * Pairs the short-video views with one presenter. Each request method on IShortViewPresenter is
 * answered by the matching callback on IShortVideoView, and getVideoList and getVideoDetail both
 * answer through getVideoListResult.
 */
package com.drabetro.client.ui.shotvideo;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.VideoParams;

import java.util.List;

/**
 * Contract between the short-video players (channel tab and detail list) and their presenter.
 */
public interface ShortVideoContract {

    interface IShortVideoView extends IBaseView {
        /** A page of videos (or the single one asked for); count is the list's total. */
        void getVideoListResult(int code, List<BlogWorksEntity> list, int count);

        /** A page of a channel; null when the request failed. */
        void getNewsListResult(MenuNewsEntity menuNewsEntity);

        /** followState is what was asked: 1 unfollows, 0 follows. */
        void followResult(int followState, boolean success, String message);

        /**
         * success is false when the request failed; taskTip is passed on unchanged from
         * DetailRequests.
         */
        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);
    }

    interface IShortViewPresenter extends IBasePresenter<IShortVideoView> {
        /**
         * postId is sent to the server as menu_id, alongside page and pagesize.
         */
        void getNewsList(boolean refresh, boolean isMp, String postId, int pageNo, int pageSize);

        void getVideoList(VideoParams params);

        /**
         * Answers through getVideoListResult with a list of at most one video.
         */
        void getVideoDetail(boolean isMp, String postId);

        void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId);

        void collect(boolean isMp, boolean collect, String postId, String trackId);

        /** type 1 unfollows the account (it is followed), 0 follows it. */
        void follow(int type, String mpUserId);

        /**
         * Reports nothing back to the view; a successful login only updates the stored account and
         * the request token.
         */
        void login();
    }
}
