/*
 * Sends comment-list and like requests through the shared CloudBlobRequest and reports parsed
 * results to the attached ICommentView. The four list methods build parameters in commentParams
 * and go through getComments, which tags each request with a position: -1 for first-level pages,
 * the row for replies. deliver uses that tag to pick the view method. Likes are posted as JSON and
 * answered on likeResult with the same row. isMp picks the /guzzle paths, otherwise the APIConfig
 * ones.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Loads comments from the comment endpoint of the item's service (account items under /guzzle).
 * Every callback checks the view first, so answers that arrive after detachView are dropped.
 */
public class CommentPresenter implements CommentContract.ICommentPresenter {

    private static final String MP_COMMENT = "/guzzle/v1/comment";
    private static final String MP_STAR = "/guzzle/v1/star";

    private Context context;
    private CommentContract.ICommentView commentView;

    public CommentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getCommentList(boolean isMp, String postId, int pageNo, int pageSize) {
        getComments(isMp ? MP_COMMENT : APIConfig.API_COMMENT, commentParams(null, postId, null, pageNo, pageSize), -1);
    }

    @Override
    public void getCommentList(String serviceType, String postId, int pageNo, int pageSize) {
        // The serviceType overloads always use APIConfig.API_COMMENT, never the /guzzle path.
        getComments(APIConfig.API_COMMENT, commentParams(serviceType, postId, null, pageNo, pageSize), -1);
    }

    @Override
    public void getSubCommentList(boolean isMp, String postId, String gid, int pageNo, int pageSize, int position) {
        getComments(isMp ? MP_COMMENT : APIConfig.API_COMMENT, commentParams(null, postId, gid, pageNo, pageSize), position);
    }

    @Override
    public void getSubCommentList(String serviceType, String postId, String gid, int pageNo, int pageSize, int position) {
        getComments(APIConfig.API_COMMENT, commentParams(serviceType, postId, gid, pageNo, pageSize), position);
    }

    /**
     * A null serviceType or gid is left out of the request rather than sent empty. Worked:
     * getSubCommentList(false, "p", "g", 1, 20, 3) sends content_id p, gid g, page 1 and pagesize
     * 20 to APIConfig.API_COMMENT, and the answer reaches getSubCommentListResult(entity, 3).
     */
    private Params commentParams(String serviceType, String postId, String gid, int pageNo, int pageSize) {
        Params params = new Params();
        params.put("content_id", postId);
        if (gid != null) {
            params.put("gid", gid);
        }
        if (serviceType != null) {
            params.put("service_type", serviceType);
        }
        params.put("page", pageNo);
        params.put("pagesize", pageSize);
        return params;
    }

    /**
     * position < 0 asks for first-level comments, otherwise for the replies of that row.
     */
    private void getComments(String path, Params params, int position) {
        CloudBlobRequest.getInstance().getData(path, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                CommentDetailEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(result);
                    // Any code other than 0, or text that doesn't parse, yields null, which the
                    // view reads as a failed request.
                    if (json.getIntValue("code") == 0) {
                        entity = CommentDetailEntity.createCommentDetailEntityFromJson(json.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(entity, position);
            }

            @Override
            public void onFailure(String message) {
                // Failures carry no entity, so the view can't tell a network failure from a
                // non-zero code.
                deliver(null, position);
            }
        });
    }

    private void deliver(CommentDetailEntity entity, int position) {
        // Checked when the answer arrives, not when the request starts, so a view detached in
        // between gets nothing.
        if (commentView == null) {
            return;
        }
        if (position < 0) {
            commentView.getCommentListResult(entity);
        } else {
            commentView.getSubCommentListResult(entity, position);
        }
    }

    @Override
    public void like(boolean isMp, boolean like, String gid, String postId, int position) {
        JSONObject jsonObject = new JSONObject();
        // 1 asks to like, 2 to take the like back.
        jsonObject.put("star", like ? 1 : 2);
        // type 2: the like is on a comment, whose id goes as media_id.
        jsonObject.put("type", 2);
        jsonObject.put("media_id", gid);
        jsonObject.put("content_id", postId);
        CloudBlobRequest.getInstance().postJsonData(isMp ? MP_STAR : APIConfig.API_LIKE, jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (commentView == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(result);
                    // Only code 0 counts as success. TaskTipHelper gets the whole answer, and the
                    // return after telling the view skips the false result below.
                    if (json.getIntValue("code") == 0) {
                        TaskTipHelper.TaskResult(context, result);
                        commentView.likeResult(true, position, new TaskTip());
                        return;
                    }
                    // A non-zero code shows the server's message, then falls through to the
                    // failure result.
                    CustomToastUtils.show(context, json.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached both for a non-zero code and for text that doesn't parse.
                commentView.likeResult(false, position, null);
            }

            @Override
            public void onFailure(String message) {
                if (commentView != null) {
                    // With success false, CommentDialog.likeResult returns without touching the
                    // row.
                    commentView.likeResult(false, position, null);
                }
            }
        });
    }

    @Override
    public void attachView(CommentContract.ICommentView view) {
        commentView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        commentView = null;
    }

    /**
     * When this presenter is registered as a lifecycle observer, the owner's ON_DESTROY detaches
     * the view the same way detachView does.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        detachView(owner);
    }
}
