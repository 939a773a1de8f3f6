/*
 * Every public load call builds a works query and passes it to request. request fetches the
 * account first and only then the works, filling entity.contents before handing that same entity
 * to the view. Each load yields exactly one getMyHomePageResult. That result is null on failure or
 * an unexpected code, an entity marked with overdueCode 20060 without any works request, or
 * otherwise the account with whatever works were loaded. Pending replies are not cancelled; every
 * callback checks view, so detachView only silences them.
 */
package com.drabetro.client.ui.blog.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the personal home page and its works tabs. The account comes from the info request
 * and its works from the content request; both go to the view as one MyHomePageEntity. An empty
 * blogId means the signed-in user's own account. Replies after detachView are dropped.
 */
public class MyBlogHomePresenter implements IBasePresenter<BlogHomePageContract.IMyHomePageView> {

    private BlogHomePageContract.IMyHomePageView view;
    private final Context context;

    public MyBlogHomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(BlogHomePageContract.IMyHomePageView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    /** The signed-in user's own account (type 0) with its first page of works. */
    public void getPersonalBlogInfo(int type) {
        // Always loads page 1 of 20 with status "0".
        getPersonalHomePageWorks("-1", "0", 1, 20);
    }

    /**
     * Works of another account. contentType "" (or "-1") is every type, else article, image or
     * svideo.
     */
    public void getHomePageWorks(String workType, String contentType, String blogId, int pageNo, int pageSize) {
        // The same blogId goes to request, so the info call and the works call name the same
        // account.
        Params params = new Params();
        params.put("mp_user_id", blogId);
        // Example: "article" adds content_type=article; "" or "-1" leaves the parameter out.
        if (!TextUtils.isEmpty(contentType) && !"-1".equals(contentType)) {
            params.put("content_type", contentType);
        }
        params.put("page", pageNo);
        params.put("pagesize", pageSize);
        request(blogId, params);
    }

    /** The signed-in user's own works; status "0" is every review state. */
    public void getPersonalHomePageWorks(String workType, String status, int pageNo, int pageSize) {
        Params params = new Params();
        if (!TextUtils.isEmpty(status) && !"0".equals(status)) {
            params.put("status", status);
        }
        params.put("page", pageNo);
        params.put("pagesize", pageSize);
        // A null blogId makes request fill mp_user_id from the info reply before asking for works.
        request(null, params);
    }

    private void request(String blogId, Params contentParams) {
        Params infoParams = new Params();
        if (!TextUtils.isEmpty(blogId)) {
            infoParams.put("mp_user_id", blogId);
        }
        CloudBlobRequest.getInstance().getData(APIConfig.API_BLOG_MAIN_INFO, infoParams, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                MyHomePageEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(s);
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        entity = MyHomePageEntity.createMyHomePageEntityFromJson(data);
                    }
                    // Code 20060 still yields an entity, an empty one if data was missing, marked
                    // through overdueCode. Any other non-zero code discards the entity.
                    if (json.getIntValue("code") == 20060) {
                        if (entity == null) {
                            entity = new MyHomePageEntity();
                        }
                        entity.overdueCode = 20060;
                    } else if (json.getIntValue("code") != 0) {
                        entity = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or 20060-marked entity goes straight to the view, and no works request is
                // made.
                if (entity == null || entity.overdueCode == 20060) {
                    if (view != null) {
                        view.getMyHomePageResult(entity);
                    }
                    return;
                }
                if (TextUtils.isEmpty(blogId)) {
                    // The works query needs the account id, which only the info reply supplies;
                    // this is why the two requests run one after the other.
                    contentParams.put("mp_user_id", entity.mpUserId);
                }
                requestWorks(entity, contentParams);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.getMyHomePageResult(null);
                }
            }
        });
    }

    private void requestWorks(MyHomePageEntity entity, Params params) {
        CloudBlobRequest.getInstance().getData(APIConfig.API_MY_BLOG_CONTENT, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(s);
                    JSONObject data = json.getJSONObject("data");
                    if (json.getIntValue("code") == 0 && data != null) {
                        // The works may come under "contents" or "posts"; "contents" wins when
                        // both are present.
                        JSONArray array = data.getJSONArray("contents") != null ? data.getJSONArray("contents") : data.getJSONArray("posts");
                        // Cleared only on a reply with code 0 and data; otherwise the entity is
                        // sent with its contents untouched.
                        entity.contents.clear();
                        for (int i = 0; array != null && i < array.size(); i++) {
                            entity.contents.add(BlogWorksEntity.createBlogWorksEntityFromJson(array.getJSONObject(i)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent even when parsing failed, so the view always gets the account.
                view.getMyHomePageResult(entity);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    // A failed works request still delivers the account.
                    view.getMyHomePageResult(entity);
                }
            }
        });
    }

    /** type is the current state: 1 (followed) unfollows, 0 follows. */
    public void follow(int type, String id) {
        JSONObject body = new JSONObject();
        body.put("mp_user_id", id);
        // Example: type 1 posts 0, and type 0 posts 1.
        body.put("type", type == 1 ? 0 : 1);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_BLOG_FOLLOW, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(s);
                    // The view gets the caller's original type, not the value that was posted.
                    view.followResult(type, json.getIntValue("code") == 0, json.getString("message"));
                } catch (Exception e) {
                    // When the reply cannot be parsed, its raw body is passed as the message.
                    view.followResult(type, false, s);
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
