/*
 * Pairs a report view with its presenter. The view receives a submit outcome and a list of report
 * types, and the presenter submits a report or fetches those types. Both activities in this
 * package implement the view and use ReportInfoPresent.
 */
package com.drabetro.client.ui.mine.report;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.ReportType;

import java.util.List;

public class ReportInfoContract {


    /**
     * For onResult, data is the parsed server reply. For the list callback, ReportInfoPresent
     * passes null when the request fails.
     */
    public interface IReportInfoView extends IBaseView {
        /**
         * 编辑举报信息返回结果
         *
         * @param result
         * @param data
         */
        void onResult(boolean result, JSONObject data);

        /**
         * 获取举报类型返回结果
         *
         * @param data
         */
        void onGetReportTypeListResult(List<ReportType> data);
    }

    /**
     * V is the view type the presenter binds to through attachView.
     */
    public interface IReportInfoPresent<V extends IBaseView> extends IBasePresenter<V> {


        /**
         * 编辑举报信息
         */
        void editReportInfo(String cid, String tel, String content, int groupId, String id
                , int type, String title);

        /**
         * 获取举报类型列表
         */
        void getReportTypeList();
    }
}
