/*
 * Forwards the two report requests to ReportInfoRequest and turns each JSON reply into a call on
 * the attached view. Every call first shows loading, and its callback hides loading before
 * parsing. Replies with "code" 0 count as success. After detachView clears the view, late
 * callbacks stop early and deliver nothing. attachView must therefore run before either request,
 * or no loading is shown and results are dropped.
 */
package com.drabetro.client.ui.mine.report;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.ReportInfoRequest;
import com.drabetro.client.data.model.ReportType;

import java.util.ArrayList;
import java.util.List;

public class ReportInfoPresent implements ReportInfoContract.IReportInfoPresent<ReportInfoContract.IReportInfoView> {

    private Context context;
    private ReportInfoRequest request;
    private ReportInfoContract.IReportInfoView infoView;


    public ReportInfoPresent(Context context) {
        this.context = context;
        // The request helper comes from getInstance with the given context; it is not created per
        // presenter.
        request = ReportInfoRequest.getInstance(context);
    }


    @Override
    public void attachView(ReportInfoContract.IReportInfoView iReportInfoView) {
        infoView = iReportInfoView;
    }

    @Override
    public void detachView(LifecycleOwner lifecycleOwner) {
        // Clearing the reference makes in-flight callbacks return early instead of touching a
        // finished screen.
        infoView = null;
    }

    /**
     * 编辑举报信息
     */
    @Override
    public void editReportInfo(String cid, String tel, String content, int groupId, String id, int type, String title) {
        if (infoView != null) {
            infoView.showLoading();
        }
        request.editReportInfo(cid, tel, content, groupId, id, type, title, response -> {
            // A reply after detach is ignored entirely, including hideLoading.
            if (infoView == null) {
                return;
            }
            infoView.hideLoading();
            try {
                JSONObject data = JSON.parseObject(response);
                // Both outcomes pass the whole parsed object, so the view can read fields such as
                // "message".
                if (data.getIntValue("code") == 0) {
                    infoView.onResult(true, data);
                } else {
                    infoView.onResult(false, data);
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * 获取举报类型列表
     */
    @Override
    public void getReportTypeList() {
        if (infoView != null) {
            infoView.showLoading();
        }
        request.getReportTypeList(response -> {
            if (infoView == null) {
                return;
            }
            infoView.hideLoading();
            try {
                JSONObject data = JSON.parseObject(response);
                if (data.getIntValue("code") == 0) {
                    // An empty list is built even when "data" is missing, so success always yields
                    // a non-null list.
                    List<ReportType> list = new ArrayList<>();
                    if (data.getJSONArray("data") != null) {
                        JSONArray dataJsonArray = data.getJSONArray("data");
                        for (int i = 0; i < dataJsonArray.size(); i++) {
                            // Each array element is converted by
                            // ReportType.createReportTypeFromJSON, keeping server order.
                            list.add(ReportType.createReportTypeFromJSON(dataJsonArray.getJSONObject(i)));
                        }
                    }
                    infoView.onGetReportTypeListResult(list);
                } else {
                    // A non-zero code gives the view null rather than an empty list.
                    infoView.onGetReportTypeListResult(null);
                }
            } catch (Exception e) {
                // A reply that fails to parse is reported the same way as a non-zero code.
                infoView.onGetReportTypeListResult(null);
            }
        });
    }
}
