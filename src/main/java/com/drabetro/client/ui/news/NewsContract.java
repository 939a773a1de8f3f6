/*
 * Pairs the news list view with its presenter. Either getNewsList call loads one page, and the
 * answer comes back through getNewsListResult, or through getNewsHistory for the reading history.
 * In both callbacks null stands for any failure, and answers reach the view only while it is
 * attached.
 */
package com.drabetro.client.ui.news;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.TaskTip;

import java.util.List;

/**
 * Contract between a channel's news list and its presenter.
 */
public interface NewsContract {

    interface INewsView extends IBaseView {
        /** One page of a channel (or of the subscriptions); null when the request failed. */
        void getNewsListResult(MenuNewsEntity menuNewsEntity);

        /** One page of the reading history; null when the request failed. */
        void getNewsHistory(List<NewsItemEntity> resultList);

        void likeResult(boolean isLike, TaskTip taskTip);
    }

    interface INewsPresenter extends IBasePresenter<INewsView> {
        /**
         * The flags are checked in order: isHistory wins over isMySubscribe, which wins over a
         * report kind in menuEntity. isMp matters only for a plain channel.
         */
        void getNewsList(boolean isHistory, boolean isMySubscribe, boolean isMp, MenuEntity menuEntity, int pageNo, int pageSize);

        /**
         * Shorter form for a channel known only by its menu id, with no cid, report or history
         * handling.
         */
        void getNewsList(boolean isMp, String menuId, int pageNo, int pageSize);
    }
}
