/*
 * Declares the reply screen's contract: four submit methods, each for a different target, all
 * answered through the single submitResult. The view learns only whether the post succeeded; the
 * presenter shows any message itself.
 */
package com.drabetro.client.ui.comment;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

/**
 * Sending what was written on the reply screen: a comment or reply on a content item, a live chat
 * message, a reply on a report, or a comment from a mini program page.
 */
public interface CommentReplyContract {

    interface ICommentReplyView extends IBaseView {
        void submitResult(boolean result);
    }

    interface ICommentReplyPresenter extends IBasePresenter<ICommentReplyView> {
        /**
         * gid is the comment replied to (null for a first-level comment); commentType 0 comment,
         * 1 reply to a comment, 2 reply to a reply.
         */
        void submitComment(boolean isMp, String contentId, String gid, int commentType, String content, String serviceType, String trackId);

        void submitLiveChatComment(String liveId, String content);

        void submitReportReplyContact(String contentId, String content);

        /**
         * An empty gid or pid, and a replyId of 0 or less, are left out of the request.
         */
        void submitFlutterComment(String contentId, String gid, String pid, int appId, long replyId, String userId, String content);
    }
}
