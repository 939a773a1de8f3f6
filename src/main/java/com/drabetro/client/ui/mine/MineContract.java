/*
 * Declares the calls a personal center presenter offers and the results it returns. MinePresent
 * hands each result to the attached view and drops it once the view is detached.
 */
package com.drabetro.client.ui.mine;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.UserInfo;

import java.util.List;

/**
 * Personal center: the logged-in user's profile, the unread message check for the red dot, and
 * one-click login.
 */
public interface MineContract {

    interface IMineView extends IBaseView {
        void getUserInfoResult(UserInfo userInfo);

        /**
         * The message types that have unread messages; empty when all is read.
         */
        void checkMessageCenterNewResult(List<CheckRead> checkReadList);

        /**
         * success is true only when the server accepted the login. reason holds the server's
         * message, or the raw answer when that could not be parsed.
         */
        void oneClickLoginResult(boolean success, String reason);

        void changeModeResult(boolean isNight);
    }

    interface IMinePresent<V extends IBaseView> extends IBasePresenter<V> {
        void getUserInfo();

        void checkMessageCenterNew();

        void oneClickLogin();
    }
}
