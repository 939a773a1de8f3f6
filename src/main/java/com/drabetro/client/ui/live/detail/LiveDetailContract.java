/*
 * Declares the single token exchange: the presenter's getToken, answered through the view's
 * getTokenResult.
 */
package com.drabetro.client.ui.live.detail;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

/**
 * Contract between the live H5 page and its presenter.
 */
public interface LiveDetailContract {

    interface ILiveDetailView extends IBaseView {
        /** The token the page is given for the signed-in user. */
        void getTokenResult(String token);
    }

    interface ILiveDetailPresenter extends IBasePresenter<ILiveDetailView> {
        /**
         * Answered only on success; on any failure getTokenResult is not called at all.
         */
        void getToken();
    }
}
