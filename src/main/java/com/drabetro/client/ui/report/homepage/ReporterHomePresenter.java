/*
 * Loads a reporter's profile, and sends follow and unfollow, through CloudBlobRequest. The data
 * object of one API_REPORT_USER reply is parsed twice: once into the profile entity and once into
 * the first page of reports. follow uses the same endpoint, type inversion and EventBus broadcast
 * as ReportDetailPresenter.follow. attachView must come first, and replies that find no view are
 * dropped.
 */
package com.drabetro.client.ui.report.homepage;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.ReporterHomePageEntity;
import com.drabetro.client.event.ReporterAttentionEvent;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the reporter home page. One request answers both the reporter's profile and the
 * first page of the reporter's reports. Replies after detachView are dropped.
 */
public class ReporterHomePresenter implements IBasePresenter<ReporterHomePageContract.IMyHomePageView> {

    private ReporterHomePageContract.IMyHomePageView view;
    private final Context context;

    public ReporterHomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ReporterHomePageContract.IMyHomePageView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    /**
     * The profile result is always delivered, null on any failure; the clues result follows it
     * only when parsing succeeded.
     */
    public void getPersonalReporterInfo(String uuid) {
        Params params = new Params();
        params.put("uuid", uuid);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_USER, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view == null) {
                    return;
                }
                ReporterHomePageEntity entity = null;
                MenuNewsEntity clues = null;
                try {
                    JSONObject json = JSON.parseObject(s);
                    JSONObject data = json.getJSONObject("data");
                    // Both entities need code 0 and a data object. {"code":0,"data":null} gives a
                    // null profile and no clues call.
                    if (json.getIntValue("code") == 0 && data != null) {
                        entity = ReporterHomePageEntity.createReporterHomePageEntityFromJson(data);
                        clues = MenuNewsEntity.createMenuNewsEntityFromJson(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The profile callback always runs before the clues callback.
                view.getPersonalReporterInfoResult(entity);
                if (clues != null) {
                    view.getPersonalReporterCluesResult(clues);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    // After a network failure the clues callback never runs.
                    view.getPersonalReporterInfoResult(null);
                }
            }
        });
    }

    /** type is the current state: 1 (followed) unfollows, 0 follows. */
    public void follow(int type, String uuid) {
        JSONObject body = new JSONObject();
        body.put("uuid", uuid);
        // type 1 sends 0 (unfollow); any other value sends 1 (follow).
        body.put("type", type == 1 ? 0 : 1);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_FOLLOW, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                boolean success = false;
                String message = null;
                try {
                    JSONObject json = JSON.parseObject(s);
                    success = json.getIntValue("code") == 0;
                    message = json.getString("message");
                } catch (Exception e) {
                    // If the reply cannot be parsed, its raw text becomes the message and success
                    // stays false.
                    message = s;
                }
                if (success) {
                    // true means the reporter is now followed; the event is posted even when no
                    // view is attached.
                    EventBus.getDefault().post(new ReporterAttentionEvent(type != 1));
                }
                if (view != null) {
                    view.followResult(type, success, message);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.followResult(type, false, message);
                }
            }
        });
    }
}
