/*
 * Pairs the splash screen's requests with their callbacks; getStartAdGroup answers through
 * startAdGroupResult.
 */
package com.drabetro.client.ui.start;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.StartAdEntity;

import java.util.List;

/**
 * Contract between the splash screen and its presenter: agreement, anonymous login, menu config
 * and start ads, each answered by one view callback.
 */
public interface StartContract {

    interface IStartView extends IBaseView {
        /** null when the agreement could not be loaded. */
        void getAgreementResult(AgreementEntity agreementEntity);

        /**
         * true when anonymous login produced a token, false otherwise.
         */
        void anonymousLoginResult(boolean result);

        /** menuListEntity is null when the request failed. */
        void getMenuListResult(boolean result, MenuListEntity menuListEntity);

        void startAdResult(StartAdEntity entity);

        /** An empty list when there is no ad or the request failed. */
        void startAdGroupResult(List<StartAdEntity> list);
    }

    /**
     * Every method answers asynchronously through the attached IStartView, never through a return
     * value.
     */
    interface IStartPresenter extends IBasePresenter<IStartView> {
        void getAgreement();

        void anonymousLogin();

        void getMenuList();

        /**
         * width and height are passed as the width and height parameters of the ad request.
         */
        void getStartAdGroup(int width, int height);
    }
}
