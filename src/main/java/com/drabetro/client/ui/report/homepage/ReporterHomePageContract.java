/*
 * Declares the callbacks that ReporterHomePresenter sends to the reporter home page. That
 * presenter implements the generic IBasePresenter, not a presenter interface declared here.
 */
package com.drabetro.client.ui.report.homepage;

import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.ReporterHomePageEntity;

/**
 * The reporter home page: who the reporter is, the reporter's reports, following the reporter.
 */
public class ReporterHomePageContract {

    public interface IMyHomePageView extends IBaseView {

        /**
         * A null entity means the request failed, could not be parsed, or returned a non-zero
         * code.
         */
        void getPersonalReporterInfoResult(ReporterHomePageEntity entity);

        /**
         * Called only after a successful parse of the profile reply, never on failure.
         */
        void getPersonalReporterCluesResult(MenuNewsEntity entity);

        /** type is the value follow was called with: 1 was an unfollow, 0 a follow. */
        void followResult(int type, boolean success, String title);
    }
}
