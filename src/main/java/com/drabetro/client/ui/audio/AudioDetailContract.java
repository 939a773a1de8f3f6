/*
 * Pairs each request of the audio detail presenter with the view callback that receives its
 * outcome, including the lookup of albums that hold the post.
 */
package com.drabetro.client.ui.audio;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;

import java.util.List;

/**
 * Contract between the audio detail screen and its presenter.
 */
public interface AudioDetailContract {

    interface IAudioDetailView extends IBaseView {
        /**
         * entities is null unless code is 0.
         */
        void getAlbumResult(int code, List<TrackEntity> entities);

        void getDetailResult(int code, NewsDetailEntity entity);

        void getDetailHtmlResult(int code, NewsDetailEntity newsDetailEntity);

        void getPbVoiceResult(PbVoiceEntity pbVoiceEntity);

        void likeResult(boolean success, TaskTip task);

        void collectResult(boolean success, TaskTip task);
    }

    interface IAudioDetailPresenter extends IBasePresenter<IAudioDetailView> {
        /**
         * getDetail and getDetailHtml take the same arguments; the presenter sends both to the
         * same request, and only the callback differs.
         */
        void getDetail(boolean isMp, String postId, String contentType);

        void getDetailHtml(boolean isMp, String postId, String contentType);

        /**
         * Looks up the albums the post belongs to.
         */
        void getAlbum(String postId);

        /**
         * like and collect keep the same signatures as in the article contract, so both screens
         * drive them the same way.
         */
        void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId);

        void collect(boolean isMp, boolean collect, String postId, String trackId);
    }
}
