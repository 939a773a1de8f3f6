/*
 * Pairs the report detail screen's view callbacks with its presenter requests, and each request
 * answers through one matching view method: getDetail goes to getDetailResult, like to likeResult,
 * collect to collectResult and follow to followResult. The view reaches the presenter through
 * attachView from IBasePresenter.
 */
package com.drabetro.client.ui.report.detail;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.ReportDetailEntity;
import com.drabetro.client.data.model.TaskTip;

/**
 * The report detail screen: the report, like, collect and following its submitter.
 */
public class ReportDetailContract {

    public interface IManuscriptDetailView extends IBaseView {

        /**
         * ReportDetailPresenter passes the server code, or -1 on a transport or parse failure; the
         * entity is null unless the code is 0 and a data object is present.
         */
        void getDetailResult(int stateCode, ReportDetailEntity reportDetailEntity);

        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);

        /** followStatus is the value follow was called with: 1 was an unfollow, 0 a follow. */
        void followResult(int followStatus, boolean success, String message);
    }

    public interface IManuscriptDetailPresenter extends IBasePresenter<IManuscriptDetailView> {

        void getDetail(String postId);

        /**
         * isMp picks the endpoint, like chooses like or unlike, and isComment marks the target as
         * a comment rather than a post.
         */
        void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId);

        void collect(boolean collect, String postId, String title);

        /** followStatus is the current state: 1 (followed) unfollows, 0 follows. */
        void follow(int followStatus, String uuid);
    }
}
