/*
 * Pairs a view and a presenter: each presenter request has one view method that receives its
 * answer. The presenter's attach and detach methods come from IBasePresenter.
 */
package com.drabetro.client.ui.notice;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.MessageNoticeEntity;

import java.util.List;

/**
 * Message center: unread counts per message type, the first system notice, and marking all read.
 */
public interface MessageNoticeContract {

    interface IMessageNoticeView extends IBaseView {
        /**
         * isSuccess is false on any failure; message then holds the server's message, the raw body
         * or the failure text.
         */
        void postMessageReadResult(boolean isSuccess, String message);

        /**
         * One entry per message type, read or not; null when the request failed.
         */
        void checkMessageCenterNewResult(List<CheckRead> checkReads);

        /**
         * Receives null when there is no notice, the code is nonzero or the request failed.
         */
        void getSystemNoticeFirstResult(MessageNoticeEntity entity);
    }

    interface IMessageNoticePresenter extends IBasePresenter<IMessageNoticeView> {
        void postMessageRead();

        void getSystemNoticeFirst();

        void checkMessageCenterNew();
    }
}
