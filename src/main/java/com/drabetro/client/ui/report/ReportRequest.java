/*
 * Wraps the report endpoints in one lazily created singleton. Each public method builds JSON or
 * query params and sends them through CloudBlobRequest. A shared subscriber forwards success and
 * failure text alike to a ReportCallback. release and update share toJson, and update adds post_id
 * to its result.
 */
package com.drabetro.client.ui.report;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Clue reports: publish, edit, delete, one report's detail and the report search. Each callback
 * gets the response body or the failure message.
 */
public class ReportRequest {

    /**
     * Created on the first getInstance call; later calls return it whatever context they pass.
     */
    private static ReportRequest INSTANCE;

    private Context context;

    private ReportRequest(Context context) {
        // Only the application context is kept, so the singleton holds no reference to the
        // caller's Activity.
        this.context = context.getApplicationContext();
    }

    public static ReportRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReportRequest(context);
        }
        return INSTANCE;
    }

    /** Publishes the report; its media must already carry their uploaded URLs. */
    public void release(ReportReleaseEntity entity, ReportCallback reportCallback) {
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_RELEASE, toJson(entity).toJSONString(), String.class, subscriber(reportCallback));
    }

    /** Sends the edited report (entity.post_id) again. */
    public void update(ReportReleaseEntity entity, ReportCallback reportCallback) {
        JSONObject jsonObject = toJson(entity);
        // post_id is added on top of the fields that release sends, so the edit body is the
        // release body plus the id.
        jsonObject.put("post_id", entity.post_id);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_RELEASE_EDIT, jsonObject.toJSONString(), String.class, subscriber(reportCallback));
    }

    /** Deletes one of the user's reports. */
    public void delete(String postId, ReportCallback reportCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("post_id", postId);
        // The delete flag is sent as the number 1 alongside the post id.
        jsonObject.put("delete", 1);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_DELETE, jsonObject.toJSONString(), String.class, subscriber(reportCallback));
    }

    public void getReportDetail(String postId, ReportCallback reportCallback) {
        Params params = new Params();
        params.put("post_id", postId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_DETAIL, params, String.class, subscriber(reportCallback));
    }

    public void reportSearch(int page, int pageSize, String keywords, int jumpPage, ReportCallback reportCallback) {
        Params params = new Params();
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("pagesize", pageSize);
        // All four values are put on every call, the jump page included.
        params.put("jump_page", jumpPage);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_SEARCH, params, String.class, subscriber(reportCallback));
    }

    private JSONObject toJson(ReportReleaseEntity entity) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", entity.title);
        jsonObject.put("detail", entity.detail);
        // medias is always present, as an empty array when the entity has none.
        JSONArray medias = new JSONArray();
        if (entity.medias != null) {
            for (ReportReleaseEntity.ReportMedia media : entity.medias) {
                JSONObject m = new JSONObject();
                m.put("type", media.type);
                m.put("mime_type", media.mimeType);
                m.put("url", media.url);
                // Each media is sent as type, mime_type, url and duration, with url taken as it is
                // set on the entity.
                m.put("duration", media.duration);
                medias.add(m);
            }
        }
        jsonObject.put("medias", medias);
        if (entity.meta != null) {
            // meta goes through fastjson's JSON.toJSON, so its fields appear under their
            // serialized names; the cast assumes it serializes to an object.
            JSONObject meta = (JSONObject) JSON.toJSON(entity.meta);
            // The chosen journalists travel as their uuids in at_uuid
            meta.remove("reporterEntityList");
            jsonObject.put("meta", meta);
        }
        return jsonObject;
    }

    private CmsSubscriber<String> subscriber(ReportCallback reportCallback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // Success and failure reach the same method, so a caller must tell a body from an
                // error message by its content, e.g. by trying to parse it.
                reportCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                reportCallback.onResult(msg);
            }
        };
    }

    /**
     * Receives either the response body or a failure message.
     */
    public interface ReportCallback {
        void onResult(String result);
    }
}
