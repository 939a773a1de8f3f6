/*
 * Pairs the main screen's view, which only receives the update result, with a presenter that
 * starts the update check for a version and refreshes the user's data.
 */
package com.drabetro.client.ui.main;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.UpdateEntity;

/**
 * Contract between the main screen and its presenter: the update check and the user refresh.
 */
public interface MainContract {

    interface IMainView extends IBaseView {
        /** null when the check failed. */
        void checkoutUpdateResult(UpdateEntity entity);
    }

    interface IMainPresenter extends IBasePresenter<IMainView> {
        void checkoutUpdate(String version);

        void refreshUserInfo();
    }
}
