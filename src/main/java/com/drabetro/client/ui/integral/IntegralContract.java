/*
 * Declares the MVP pair for the points screen: the presenter sends the summary and log requests,
 * and each answer comes back through the matching view callback.
 */
package com.drabetro.client.ui.integral;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.IntegralDetail;
import com.drabetro.client.data.model.IntegralEntity;

/**
 * Points: the user's total and expiring points, and the paged log of what earned or spent them.
 */
public interface IntegralContract {

    interface IIntegralView extends IBaseView {
        /**
         * null when the request failed.
         */
        void getIntegralResult(IntegralEntity data);

        /**
         * null when the request failed.
         */
        void getIntegralDetailsResult(IntegralDetail data);
    }

    interface IIntegralPresenter extends IBasePresenter<IIntegralView> {
        /**
         * Answered through getIntegralResult.
         */
        void getIntegral();

        /**
         * Both values go to the server as sent, as "page" and "pagesize"; the answer comes through
         * getIntegralDetailsResult.
         */
        void getIntegralDetails(int pageNo, int pageSize);
    }
}
