/*
 * Turns the short-video screens' requests into DetailRequests calls and parses the answers into
 * BlogWorksEntity or MenuNewsEntity for the attached view. Every callback first checks the view,
 * which detachView sets to null, so answers that arrive after the screen is gone are dropped. The
 * list loaders also call hideLoading before they deliver. isMp switches each request between the
 * account endpoints and the regular ones.
 */
package com.drabetro.client.ui.shotvideo;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;


import java.util.ArrayList;
import java.util.List;

/**
 * Loads the short videos of a channel or of a player list, a single video's detail, and sends
 * like, collect and follow.
 */
public class ShortVideoPresenter implements ShortVideoContract.IShortViewPresenter {
    private final Activity activity;
    private ShortVideoContract.IShortVideoView view;

    public ShortVideoPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(ShortVideoContract.IShortVideoView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getNewsList(boolean refresh, boolean isMp, String postId, int pageNo, int pageSize) {
        Params params = new Params();
        params.put("menu_id", postId);
        params.put("page", pageNo);
        params.put("pagesize", pageSize);
        // A failed request and a data value that is not an object both reach the view as null, so
        // the view handles a single null case for any failure.
        DetailRequests.get(activity, isMp ? APIConfig.API_MP_NEWS_LIST : APIConfig.API_NEWS_LIST, params, (code, data) -> {
            if (view != null) {
                view.hideLoading();
                view.getNewsListResult(code == 0 && data instanceof JSONObject ? MenuNewsEntity.createMenuNewsEntityFromJson((JSONObject) data) : null);
            }
        });
    }

    @Override
    public void getVideoList(VideoParams videoParams) {
        Params params = new Params();
        // groupId and lastId are sent only when non-empty; without them the request carries only
        // content_type, page and pagesize.
        if (!TextUtils.isEmpty(videoParams.groupId)) {
            params.put("menu_id", videoParams.groupId);
        }
        if (!TextUtils.isEmpty(videoParams.lastId)) {
            params.put("last_id", videoParams.lastId);
        }
        params.put("content_type", "svideo");
        params.put("page", videoParams.pageNo);
        params.put("pagesize", videoParams.pageSize);
        DetailRequests.get(activity, videoParams.isMp ? APIConfig.API_MP_NEWS_LIST : APIConfig.API_NEWS_LIST, params, (code, data) -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            List<BlogWorksEntity> list = new ArrayList<>();
            int count = 0;
            if (code == 0 && data instanceof JSONObject) {
                JSONArray posts = ((JSONObject) data).getJSONArray("posts");
                // Posts that are not videos are dropped after the fact, so a page can come back
                // shorter than pageSize. For example, 10 posts with 2 articles give 8 videos,
                // while count stays the server's total.
                for (int i = 0; posts != null && i < posts.size(); i++) {
                    JSONObject post = posts.getJSONObject(i);
                    if ("svideo".equals(post.getString("content_type"))) {
                        list.add(BlogWorksEntity.createBlogWorksEntityFromJson(post));
                    }
                }
                count = ((JSONObject) data).getIntValue("total");
            }
            // code is passed through unchanged, so the view can tell an empty page (code 0, empty
            // list) from a failed one.
            view.getVideoListResult(code, list, count);
        });
    }

    @Override
    public void getVideoDetail(boolean isMp, String postId) {
        // The post id is appended to the preload path itself rather than sent as a parameter.
        String path = (isMp ? APIConfig.API_OA_NEWS_DETAIL_PRELOAD : APIConfig.API_NEWS_DETAIL_PRELOAD) + postId;
        DetailRequests.get(activity, path, new Params(), (code, data) -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            List<BlogWorksEntity> list = new ArrayList<>();
            if (code == 0 && data instanceof JSONObject) {
                list.add(BlogWorksEntity.createBlogWorksEntityFromJson((JSONObject) data));
            }
            // count is the list's size, so a single-post player sees a total of 1 on success and 0
            // on failure.
            view.getVideoListResult(code, list, list.size());
        });
    }

    @Override
    public void like(boolean isMp, boolean like, boolean isComment, String postId, String trackId) {
        // success and taskTip are forwarded untouched; the view decides what to redraw.
        DetailRequests.like(activity, isMp, like, postId, trackId, (success, taskTip) -> {
            if (view != null) {
                view.likeResult(success, taskTip);
            }
        });
    }

    @Override
    public void collect(boolean isMp, boolean collect, String postId, String trackId) {
        DetailRequests.collect(activity, isMp, collect, postId, trackId, (success, taskTip) -> {
            if (view != null) {
                view.collectResult(success, taskTip);
            }
        });
    }

    @Override
    public void follow(int type, String mpUserId) {
        JSONObject body = new JSONObject();
        body.put("mp_user_id", mpUserId);
        // The server's type is 1 to follow and 0 to unfollow, the reverse of the caller's.
        body.put("type", type == 1 ? 0 : 1);
        DetailRequests.post(activity, APIConfig.API_BLOG_FOLLOW, body, (code, data) -> {
            if (view != null) {
                // The view gets back the caller's type, not the server's, together with success as
                // code == 0 and always a null message.
                view.followResult(type, code == 0, null);
            }
        });
    }

    @Override
    public void login() {
        // One-click login first obtains a token, then trades it for the user. On code 0 the user
        // is saved and its token is set on CloudBlobRequest, so later requests are signed in.
        // Nothing reaches the view, and a failure or an answer that cannot be parsed only prints
        // the stack trace.
        OneClickLoginHelper.getToken(activity, token -> LoginRequest.getInstance(activity).oneKeyLogin(token, result -> {
            try {
                JSONObject json = JSON.parseObject(result);
                if (json.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    AccountUtils.saveUserInfo(activity, userInfo);
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }
}
