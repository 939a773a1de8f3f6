/*
 * Submits user reports and fetches the available report groups through a lazily created singleton
 * over CloudBlobRequest. Each call passes the raw response body, or the failure message, to a
 * single ReportInfoCallback method. Unlike LoginRequest, it keeps whatever context the first
 * caller supplies.
 */
package com.drabetro.client.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

public class ReportInfoRequest {

    private static ReportInfoRequest INSTANCE;

    private Context context;

    private ReportInfoRequest(Context context) {
        // Because INSTANCE lives for the process, the context passed by the first caller is held
        // from then on, even if it is an Activity.
        this.context = context;
    }

    public static ReportInfoRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReportInfoRequest(context);
        }
        return INSTANCE;
    }

    /**
     * Every field except title is always sent. An empty or null title leaves the key out of the
     * body, so a title of "" never reaches the server.
     */
    public void editReportInfo(String contact, String contact_phone, String content, int group_id, String report_id, int report_type, String title, ReportInfoCallback reportInfoCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("contact", contact);
        jsonObject.put("contact_phone", contact_phone);
        jsonObject.put("content", content);
        jsonObject.put("group_id", group_id);
        jsonObject.put("report_id", report_id);
        jsonObject.put("report_type", report_type);
        if (!TextUtils.isEmpty(title)) {
            jsonObject.put("title", title);
        }
        // Sent through postData rather than postJsonData, unlike the calls in LoginRequest.
        CloudBlobRequest.getInstance().postData("/peony/v1/system/report", jsonObject.toJSONString(), "", String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                reportInfoCallback.callback(result);
            }

            @Override
            public void onFailure(String msg) {
                reportInfoCallback.callback(msg);
            }
        });
    }

    public void getReportTypeList(ReportInfoCallback reportInfoCallback) {
        Params params = new Params();
        // GET with an empty Params.
        CloudBlobRequest.getInstance().getData("/peony/v1/system/report/groups", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                reportInfoCallback.callback(s);
            }

            @Override
            public void onFailure(String msg) {
                reportInfoCallback.callback(msg);
            }
        });
    }

    /**
     * Gets either a response body or a failure message, with no flag saying which.
     */
    public interface ReportInfoCallback {
        void callback(String jsonStr);
    }
}
