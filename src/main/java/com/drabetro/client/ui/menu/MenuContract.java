/*
 * Pairs a view that learns whether a new channel order was saved with a presenter that sends that
 * order.
 */
package com.drabetro.client.ui.menu;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

/**
 * Contract of the channel management screen: the user's channel order is kept on the server.
 */
public interface MenuContract {

    interface IMenuView extends IBaseView {
        /**
         * isOk is false both when the request fails and when the server's answer cannot be parsed
         * or has a nonzero code.
         */
        void sortMenuResult(boolean isOk);
    }

    interface IMenuPresenter extends IBasePresenter<IMenuView> {
        void sortMenu(List<MenuEntity> menus);
    }
}
