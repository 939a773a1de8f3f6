/*
 * Declares the calls between the detail screens and their presenter; each presenter request has a
 * matching view callback that carries its outcome.
 */
package com.drabetro.client.ui.article;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;

/**
 * Article, atlas and image preview screens: the structured detail, the page body, like, collect
 * and the text for voice reading.
 */
public class ManuscriptDetailContract {

    public interface IManuscriptDetailView extends IBaseView {

        /**
         * code is the server's result code, or -1 when the request failed or the reply could not
         * be read; entity is null unless code is 0 and the reply had data.
         */
        void getDetailResult(int code, NewsDetailEntity entity);

        void getDetailHtmlResult(int code, NewsDetailEntity entity);

        /**
         * Null when no voice text could be had.
         */
        void getPbVoiceResult(PbVoiceEntity pbVoiceEntity);

        /**
         * success is true only when the reply's code is 0; the tip may be null.
         */
        void likeResult(boolean success, TaskTip tip);

        void collectResult(boolean success, TaskTip tip);
    }

    public interface IManuscriptDetailPresenter extends IBasePresenter<IManuscriptDetailView> {

        /**
         * isMp switches each request to its own set of endpoints.
         */
        void getDetail(boolean isMp, String postId, String contentType);

        void getDetailHtml(boolean isMp, String postId, String contentType);

        void getPbVoice(boolean isMp, String postId);

        void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId);

        void collect(boolean isMp, boolean collect, String postId, String trackId);
    }
}
