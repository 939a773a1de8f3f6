/*
 * Turns each submit call into a JSON body and posts it through the shared CloudBlobRequest; all
 * four go through post. post shows loading, then on success parses code and message, picks a toast
 * and reports code 0 as success to submitResult. On failure it shows the failure message and
 * reports false. Comments go to /guzzle or APIConfig.API_COMMENT by isMp, live chat to its own
 * path, report replies to API_REPORT_DETAIL.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;

/**
 * Posts what was written and tells the view whether the server took it; the server's message is
 * shown either way. Answers after detachView are dropped.
 */
public class CommentReplyPresenter implements CommentReplyContract.ICommentReplyPresenter {

    private static final String MP_COMMENT = "/guzzle/v1/comment";
    private static final String LIVE_CHAT = "/peony/v3/live/chat";

    private Context context;
    private CommentReplyContract.ICommentReplyView replyView;

    public CommentReplyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void submitComment(boolean isMp, String contentId, String gid, int commentType, String content, String serviceType, String trackId) {
        JSONObject json = new JSONObject();
        json.put("content_id", contentId);
        // Empty strings count as null: gid, service_type and track_id are sent only when set, so a
        // first-level comment carries no gid.
        if (!TextUtils.isEmpty(gid)) {
            json.put("gid", gid);
        }
        // type is the commentType as given: 0, 1 or 2.
        json.put("type", commentType);
        json.put("content", content);
        if (!TextUtils.isEmpty(serviceType)) {
            json.put("service_type", serviceType);
        }
        if (!TextUtils.isEmpty(trackId)) {
            json.put("track_id", trackId);
        }
        post(isMp ? MP_COMMENT : APIConfig.API_COMMENT, json);
    }

    @Override
    public void submitLiveChatComment(String liveId, String content) {
        JSONObject json = new JSONObject();
        json.put("live_id", liveId);
        json.put("content", content);
        post(LIVE_CHAT, json);
    }

    @Override
    public void submitReportReplyContact(String contentId, String content) {
        JSONObject json = new JSONObject();
        // The report's id goes as post_id, not content_id.
        json.put("post_id", contentId);
        json.put("content", content);
        post(APIConfig.API_REPORT_DETAIL, json);
    }

    @Override
    public void submitFlutterComment(String contentId, String gid, String pid, int appId, long replyId, String userId, String content) {
        JSONObject json = new JSONObject();
        json.put("content_id", contentId);
        if (!TextUtils.isEmpty(gid)) {
            json.put("gid", gid);
        }
        if (!TextUtils.isEmpty(pid)) {
            json.put("pid", pid);
        }
        json.put("app_id", appId);
        // A replyId of 0 or less means no reply target, and no reply_id is sent.
        if (replyId > 0) {
            json.put("reply_id", replyId);
        }
        json.put("user_id", userId);
        json.put("content", content);
        // Mini program comments always go to APIConfig.API_COMMENT, with no isMp choice.
        post(APIConfig.API_COMMENT, json);
    }

    private void post(String path, JSONObject json) {
        // Loading shows only if a view is attached when the call is made.
        if (replyView != null) {
            replyView.showLoading();
        }
        CloudBlobRequest.getInstance().postJsonData(path, json.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (replyView == null) {
                    // A view detached before the answer gets neither hideLoading nor a result, and
                    // no toast is shown.
                    return;
                }
                replyView.hideLoading();
                boolean ok = false;
                String message = null;
                try {
                    JSONObject answer = JSON.parseObject(result);
                    // Text that fails to parse leaves ok false and message null, which ends in the
                    // send_fail toast.
                    ok = answer.getIntValue("code") == 0;
                    message = answer.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // TaskResult is called only for code 0, since && stops at a false ok; when it
                // returns true, the server message is not toasted. Worked: code 0, message done,
                // TaskResult false toasts done and reports true. Code 1 with an empty message
                // toasts send_fail and reports false.
                if (ok && TaskTipHelper.TaskResult(context, result)) {
                    message = null;
                }
                if (!TextUtils.isEmpty(message)) {
                    CustomToastUtils.show(context, message);
                } else if (!ok) {
                    CustomToastUtils.show(context, R.string.send_fail);
                }
                replyView.submitResult(ok);
            }

            @Override
            public void onFailure(String message) {
                if (replyView == null) {
                    return;
                }
                replyView.hideLoading();
                // Shown without the emptiness check used on success.
                CustomToastUtils.show(context, message);
                replyView.submitResult(false);
            }
        });
    }

    @Override
    public void attachView(CommentReplyContract.ICommentReplyView view) {
        replyView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        replyView = null;
    }
}
