/*
 * Sends the detail screen's four requests through CloudBlobRequest and gives the parsed outcome to
 * whichever view is attached when the reply arrives. attachView must come first, and a reply that
 * finds no view is dropped. getDetail and follow report both success and failure to the view. like
 * and collect report only success or a non-zero code to the view; a transport failure shows just a
 * toast. isOk toasts the server message for a non-zero code. A successful follow is also posted on
 * the default EventBus.
 */
package com.drabetro.client.ui.report.detail;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.ReportDetailEntity;
import com.drabetro.client.event.ReporterAttentionEvent;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the report detail screen. Replies after detachView are dropped.
 */
public class ReportDetailPresenter implements ReportDetailContract.IManuscriptDetailPresenter {

    /**
     * Null before attachView and after detachView; every callback checks it before use.
     */
    private ReportDetailContract.IManuscriptDetailView view;
    private final Context context;

    public ReportDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ReportDetailContract.IManuscriptDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getDetail(String postId) {
        Params params = new Params();
        params.put("post_id", postId);
        CloudBlobRequest.getInstance().getData(APIConfig.API_REPORT_DETAIL, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view == null) {
                    return;
                }
                // code stays -1 if parsing throws, so the view sees the same thing as a network
                // failure. A reply {"code":3} gives getDetailResult(3, null).
                int code = -1;
                ReportDetailEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(s);
                    code = json.getIntValue("code");
                    // The entity is built only when the code is 0 and a data object exists.
                    if (code == 0 && json.getJSONObject("data") != null) {
                        entity = ReportDetailEntity.createReportDetailEntityFromJson(json.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.getDetailResult(code, entity);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.getDetailResult(-1, null);
                }
            }
        });
    }

    @Override
    public void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId) {
        JSONObject body = new JSONObject();
        // star is 1 for like and 2 for unlike; type is 2 for a comment and 1 for a post.
        body.put("star", like ? 1 : 2);
        body.put("type", isComment ? 2 : 1);
        body.put("media_id", postId);
        body.put("track_id", trackId);
        CloudBlobRequest.getInstance().postJsonData(isMp ? APIConfig.API_MP_LIKE : APIConfig.API_LIKE, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    // The TaskTip argument is always null from this presenter.
                    view.likeResult(isOk(s), null);
                }
            }

            @Override
            public void onFailure(String message) {
                // On a transport failure the view never gets likeResult; only the message is
                // toasted.
                CustomToastUtils.show(context, message);
            }
        });
    }

    @Override
    public void collect(boolean collect, String postId, String title) {
        JSONObject body = new JSONObject();
        body.put("post_id", postId);
        body.put("title", title);
        // status is 1 to collect and 0 to remove the collection.
        body.put("status", collect ? 1 : 0);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_COLLECT, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.collectResult(isOk(s), null);
                }
            }

            @Override
            public void onFailure(String message) {
                CustomToastUtils.show(context, message);
            }
        });
    }

    @Override
    public void follow(int followStatus, String uuid) {
        JSONObject body = new JSONObject();
        body.put("uuid", uuid);
        // type is the opposite of the current state: followStatus 1 sends 0 (unfollow), and any
        // other value sends 1 (follow).
        body.put("type", followStatus == 1 ? 0 : 1);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT_FOLLOW, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                // success is true only when the reply parses with code 0; an unparseable reply
                // gives false and uses the raw reply text as the message.
                boolean success = false;
                String message = null;
                try {
                    JSONObject json = JSON.parseObject(s);
                    success = json.getIntValue("code") == 0;
                    message = json.getString("message");
                } catch (Exception e) {
                    message = s;
                }
                // The event carries the new state, true when followStatus was 0. It is posted even
                // when no view is attached, so other screens still update after this one detaches.
                if (success) {
                    // Other screens of the same reporter follow the new state.
                    EventBus.getDefault().post(new ReporterAttentionEvent(followStatus != 1));
                }
                if (view != null) {
                    view.followResult(followStatus, success, message);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.followResult(followStatus, false, message);
                }
            }
        });
    }

    /**
     * Returns true only for code 0. For any other code it toasts the server message and returns
     * false; a parse exception returns false with no toast.
     */
    private boolean isOk(String s) {
        try {
            JSONObject json = JSON.parseObject(s);
            if (json.getIntValue("code") == 0) {
                return true;
            }
            CustomToastUtils.show(context, json.getString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
