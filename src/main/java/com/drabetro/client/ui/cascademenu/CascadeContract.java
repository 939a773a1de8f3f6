/*
 * Pairs the view that receives a channel's sub-channel list with the presenter that requests it.
 */
package com.drabetro.client.ui.cascademenu;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MenuNewsEntity;

/**
 * Contract of the cascade and LBS menus: the sub-channels of a channel.
 */
public interface CascadeContract {

    interface ICascadeView extends IBaseView {
        /** null when the request failed. */
        void getChannelListResult(MenuNewsEntity data);
    }

    interface ICascadePresenter extends IBasePresenter<ICascadeView> {
        /**
         * Requests one page of sub-channels by post id and type; the reply goes to
         * getChannelListResult.
         */
        void getChannelList(String postId, String type, int pageNo, int pageSize);
    }
}
