/*
 * Declares the two sides of the report form. The presenter fetches the classifies the form offers
 * and hands them to the view through getClassifiesListResult. releaseResult carries the outcome of
 * sending a report back to the same view.
 */
package com.drabetro.client.ui.report.release;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.ReportClassifiesEntity;

import java.util.List;

/**
 * The report form: the fields a report can be filed under. The report itself is sent by
 * ReportReleaseService.
 */
public class ReportReleaseContract {

    public interface IReleaseView extends IBaseView {

        void releaseResult(boolean isOk, String msg);

        void getClassifiesListResult(List<ReportClassifiesEntity> reportClassifiesList);
    }

    public interface IReleasePresenter extends IBasePresenter<IReleaseView> {

        /**
         * pageSize caps how many classifies come back, because only the first page is asked for.
         */
        void getClassifiesList(int pageSize);
    }
}
