package com.drabetro.client.ui.report;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Requests of the citizen-report (clue report) screens. Each callback gets the response body, or
 * the failure message.
 */
public class ReportRequest {

    private static ReportRequest INSTANCE;

    private final Context context;

    private ReportRequest(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ReportRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReportRequest(context);
        }
        return INSTANCE;
    }

    /** Publishes a new report. */
    public void release(ReportReleaseEntity entity, ReportCallback callback) {
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_RELEASE, toJson(entity).toJSONString(), String.class, subscriber(callback));
    }

    /** Sends the edited report under its post_id. */
    public void update(ReportReleaseEntity entity, ReportCallback callback) {
        JSONObject body = toJson(entity);
        body.put("post_id", entity.post_id);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_RELEASE_EDIT, body.toJSONString(), String.class, subscriber(callback));
    }

    public void reportSearch(int page, int pageSize, String keywords, int jumpPage, ReportCallback callback) {
        Params params = new Params();
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("keywords", keywords);
        params.put("jump_page", jumpPage);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_SEARCH, params, String.class, subscriber(callback));
    }

    /** A POST without content deletes the report (its author only). */
    public void delete(String postId, ReportCallback callback) {
        JSONObject body = new JSONObject();
        body.put("post_id", postId);
        body.put("delete", 1);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_DELETE, body.toJSONString(), String.class, subscriber(callback));
    }

    public void getReportDetail(String postId, ReportCallback callback) {
        Params params = new Params();
        params.put("post_id", postId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_DETAIL, params, String.class, subscriber(callback));
    }

    private JSONObject toJson(ReportReleaseEntity entity) {
        JSONObject body = new JSONObject();
        body.put("title", entity.title);
        body.put("detail", entity.detail);
        JSONArray medias = new JSONArray();
        if (entity.medias != null) {
            for (ReportReleaseEntity.ReportMedia media : entity.medias) {
                JSONObject m = new JSONObject();
                m.put("type", media.type);
                m.put("mime_type", media.mimeType);
                m.put("url", media.url);
                m.put("duration", media.duration);
                medias.add(m);
            }
        }
        body.put("medias", medias);
        ReportReleaseEntity.ReportMeta meta = entity.meta;
        if (meta != null) {
            body.put("at_uuid", meta.at_uuid);
            body.put("contract_name", meta.contract_name);
            body.put("contract_phone", meta.contract_phone);
            body.put("classify_id", meta.classify_id);
            body.put("classify_name", meta.classify_name);
            body.put("topic_id", meta.topic_id);
            body.put("topic_name", meta.topic_name);
            body.put("geo_code", meta.geo_code);
            body.put("geo_location", meta.geo_location);
            body.put("latitude", meta.latitude);
            body.put("longitude", meta.longitude);
            body.put("is_public", meta.is_public);
            body.put("self_declaration", meta.self_declaration);
        }
        return body;
    }

    private CmsSubscriber<String> subscriber(ReportCallback callback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.callback(s);
            }

            @Override
            public void onFailure(String message) {
                callback.callback(message);
            }
        };
    }

    public interface ReportCallback {
        void callback(String result);
    }
}
