/*
 * Declares the view and presenter sides of the comment list. The presenter answers each request on
 * one view method: first-level pages on getCommentListResult, and replies on
 * getSubCommentListResult with the row position passed in. Likes come back on likeResult with the
 * same position, so the view updates that row without searching. The isMp overloads choose between
 * two comment endpoints; the serviceType overloads add a service_type parameter.
 */
package com.drabetro.client.ui.comment;

import androidx.lifecycle.LifecycleObserver;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.TaskTip;

/**
 * Comment list of a content item, shared by the detail screens and the comment sheet: first-level
 * comments page by page, the replies of one comment, and liking a comment.
 */
public interface CommentContract {

    interface ICommentView extends IBaseView {
        /**
         * null when the request failed.
         */
        void getCommentListResult(CommentDetailEntity entity);

        /**
         * position is the row of the comment whose replies were asked for.
         */
        void getSubCommentListResult(CommentDetailEntity entity, int position);

        /**
         * success is false both for a failed request and for a non-zero code, and taskTip is null
         * then.
         */
        void likeResult(boolean success, int position, TaskTip taskTip);
    }

    /**
     * Observes the screen's lifecycle so that it lets go of the view when the screen is destroyed.
     */
    interface ICommentPresenter extends IBasePresenter<ICommentView>, LifecycleObserver {
        void getCommentList(boolean isMp, String postId, int pageNo, int pageSize);

        /**
         * Comments of another service (e.g. "clue_report"), sent as service_type.
         */
        void getCommentList(String serviceType, String postId, int pageNo, int pageSize);

        void getSubCommentList(boolean isMp, String postId, String gid, int pageNo, int pageSize, int position);

        void getSubCommentList(String serviceType, String postId, String gid, int pageNo, int pageSize, int position);

        /**
         * like is the state asked for: true likes the comment, false takes the like back.
         */
        void like(boolean isMp, boolean like, String gid, String postId, int position);
    }
}
