/*
 * Defines the two results UserInfoPresent reports to a profile screen. It has no presenter
 * interface; UserInfoPresent implements only LifecycleObserver.
 */
package com.drabetro.client.ui.mine;

import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.UserInfo;

/**
 * Profile editing: the server's copy of the user and the outcome of saving an edit.
 */
public interface UserInfoContract {

    interface IUserInfoView extends IBaseView {
        void onGetUserInfoResult(UserInfo userInfo);

        /**
         * needUpdate is true when the nickname or signature changed, which asks for a reload of
         * the profile; an avatar change alone is patched in place by the screen.
         */
        void onResult(boolean isSuccess, boolean needUpdate);
    }
}
