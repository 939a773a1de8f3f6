/*
 * Declares the poster exchange of the share sheet: the presenter gets the item's id, content type,
 * account flag and optional menu id, and answers once through getPosterUrlResult on the attached
 * view.
 */
package com.drabetro.client.ui.share;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

/**
 * The share sheet asks the server for a ready-made poster of the item it shares.
 */
public interface ShareContract {

    interface IShareView extends IBaseView {
        /**
         * Empty when the server has no poster for the item; the sheet then draws its own.
         */
        void getPosterUrlResult(String url);
    }

    interface ISharePresenter extends IBasePresenter<IShareView> {
        void getPosterUrl(String id, String contentType, boolean isMp, String menuId);
    }
}
