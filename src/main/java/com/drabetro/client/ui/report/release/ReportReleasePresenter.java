/*
 * Fetches the first page of report classifies and turns the reply into ReportClassifiesEntity
 * objects for the attached view. attachView and detachView set and clear the one view field that
 * every callback checks, so a reply that arrives after detach is dropped. The reply counts only
 * when its code is 0. Any other code, a parse error or a network failure gives the view an empty
 * list rather than null.
 */
package com.drabetro.client.ui.report.release;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.ReportClassifiesEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the report form. A failed or empty answer gives the view an empty list.
 */
public class ReportReleasePresenter implements ReportReleaseContract.IReleasePresenter {

    /**
     * Null before attachView and after detachView; both callbacks test it before use.
     */
    private ReportReleaseContract.IReleaseView view;
    private final Context context;

    public ReportReleasePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ReportReleaseContract.IReleaseView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getClassifiesList(int pageSize) {
        Params params = new Params();
        // Only page 1 is ever requested, so pageSize bounds the whole list.
        params.put("page", 1);
        params.put("pagesize", pageSize);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_CLASSIFIES, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view == null) {
                    return;
                }
                List<ReportClassifiesEntity> list = new ArrayList<>();
                try {
                    JSONObject json = JSON.parseObject(s);
                    if (json.getIntValue("code") == 0) {
                        // data is the array itself, or an object holding it under "list"
                        Object data = json.get("data");
                        JSONArray array = data instanceof JSONArray ? (JSONArray) data : json.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; array != null && i < array.size(); i++) {
                            list.add(ReportClassifiesEntity.createReportClassifiesEntityFromJson(array.getJSONObject(i)));
                        }
                    }
                } catch (Exception e) {
                    // An exception part way through keeps the entities parsed before it, so the
                    // view may get a partial list.
                    e.printStackTrace();
                }
                // Reached after every reply that comes back while a view is attached, whatever the
                // parse found, so the view always hears back once per successful request.
                view.getClassifiesListResult(list);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.getClassifiesListResult(new ArrayList<>());
                }
            }
        });
    }
}
