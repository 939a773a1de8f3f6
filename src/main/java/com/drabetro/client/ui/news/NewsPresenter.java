/*
 * Builds page and pagesize params, picks a request path from the flags and the MenuEntity, and
 * sends a GET through CloudBlobRequest. The answer comes back as a raw string, and data() keeps
 * its data object only when code is 0. That object is turned into a MenuNewsEntity, or into a list
 * of NewsItemEntity for the history, and handed to the view. The view lives in a field that
 * attachView sets and detachView clears, and every callback checks that field, so answers that
 * arrive after detach are dropped.
 */
package com.drabetro.client.ui.news;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Loads the pages of a news list: a channel's contents (of the app or of the accounts, isMp), the
 * user's subscriptions, a list of citizen reports (MenuStyle's report kinds, to the clue-report
 * paths) or a journalist's news, or the reading history. The view's loading state ends with every
 * answer.
 */
public class NewsPresenter implements NewsContract.INewsPresenter {
    /**
     * Path for account (isMp) lists; it reuses the blog detail path rather than a list path of its
     * own.
     */
    private static final String API_MP_NEWS_LIST = APIConfig.API_BLOG_DETAIL;

    /**
     * Handed to every CmsSubscriber this presenter creates.
     */
    private final Context context;
    /**
     * Null before attachView and after detachView. Every callback tests it before touching the
     * view.
     */
    private NewsContract.INewsView view;

    public NewsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(NewsContract.INewsView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getNewsList(boolean isHistory, boolean isMySubscribe, boolean isMp, MenuEntity menuEntity, int pageNo, int pageSize) {
        // Every branch starts from the same paging params. pageNo and pageSize are sent as given,
        // with no range check.
        Params params = pageParams(pageNo, pageSize);
        // History ignores isMySubscribe, isMp and menuEntity, and it answers through
        // getNewsHistory rather than getNewsListResult.
        if (isHistory) {
            CloudBlobRequest.getInstance().getData(APIConfig.API_NEWS_LIST_HISTORY, params, String.class, new CmsSubscriber<String>(context) {
                @Override
                public void onSuccess(String result) {
                    // A detached view gets nothing, not even hideLoading.
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    JSONObject data = data(result);
                    // A failed parse or a non-zero code gives null data, so the view sees null
                    // just as it would after a network failure. Otherwise the array under "posts"
                    // becomes the entity list.
                    view.getNewsHistory(data == null ? null : NewsItemEntity.createNewsItemEntityListFromJson(data, "posts"));
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        view.hideLoading();
                        view.getNewsHistory(null);
                    }
                }
            });
            // Without this return, the history request would be followed by a second list request.
            return;
        }
        String path;
        // The subscription list sends only the paging params, with no menu id or cid.
        if (isMySubscribe) {
            path = APIConfig.API_NEWS_LIST_SUBSCRIBE;
        } else if (menuEntity != null && reportListPath(menuEntity.id) != null) {
            // Citizen reports or a journalist's news, of a reporter (postId holds the uuid) or of a classify (cid)
            path = reportListPath(menuEntity.id);
            // For the at-list kind (REPORT_AITE_LIST) the person goes out as at_uuid, and for
            // every other report kind as uuid; an empty postId sends neither. Example: kind
            // REPORT_WORKS_LIST with postId "u1" adds uuid=u1 to the report-user path.
            if (!TextUtils.isEmpty(menuEntity.postId)) {
                params.put(MenuStyle.REPORT_AITE_LIST.equals(menuEntity.id) ? "at_uuid" : "uuid", menuEntity.postId);
            }
            // For report kinds the classify goes out as classify_id, whereas a plain channel sends
            // its cid as "cid".
            if (!TextUtils.isEmpty(menuEntity.cid)) {
                params.put("classify_id", menuEntity.cid);
            }
        } else {
            // A plain channel. A null menuEntity leaves only the paging params.
            path = isMp ? API_MP_NEWS_LIST : APIConfig.API_NEWS_LIST;
            if (menuEntity != null) {
                if (!TextUtils.isEmpty(menuEntity.id)) {
                    // For a plain channel the menu id is sent as menu_id; for report kinds the id
                    // only chose the path and is not sent.
                    params.put("menu_id", menuEntity.id);
                }
                if (!TextUtils.isEmpty(menuEntity.cid)) {
                    params.put("cid", menuEntity.cid);
                }
            }
        }
        requestList(path, params);
    }

    @Override
    public void getNewsList(boolean isMp, String menuId, int pageNo, int pageSize) {
        Params params = pageParams(pageNo, pageSize);
        // menuId is put without the emptiness check that the other form makes.
        params.put("menu_id", menuId);
        requestList(isMp ? API_MP_NEWS_LIST : APIConfig.API_NEWS_LIST, params);
    }

    /** The path of a report list kind of MenuStyle, else null. */
    private static String reportListPath(String kind) {
        // equals is called on the constants, so a null kind falls through every branch and returns
        // null. The caller then takes the plain channel path.
        if (MenuStyle.REPORT_CLASSIFY_LIST.equals(kind)) {
            return APIConfig.API_REPORT_CLASSIFY_LIST;
        } else if (MenuStyle.REPORT_NEW_LIST.equals(kind) || MenuStyle.REPORT_HOT_LIST.equals(kind)) {
            return APIConfig.API_REPORT_LABEL_LIST;
        } else if (MenuStyle.REPORT_COLLECT_LIST.equals(kind)) {
            return APIConfig.API_REPORT_COLLECT_LIST;
        } else if (MenuStyle.REPORT_AITE_LIST.equals(kind)) {
            return APIConfig.API_REPORT_AT_TA_LIST;
        } else if (MenuStyle.REPORT_WORKS_LIST.equals(kind)) {
            return APIConfig.API_REPORT_USER;
        } else if (MenuStyle.REPORT_NEWS_LIST.equals(kind)) {
            // a journalist's news: the contents that name them (uuid) among their journalists
            return APIConfig.API_NEWS_LIST;
        }
        return null;
    }

    /**
     * A fresh Params per request, so entries from one call never carry into the next.
     */
    private Params pageParams(int pageNo, int pageSize) {
        Params params = new Params();
        params.put("page", pageNo);
        params.put("pagesize", pageSize);
        return params;
    }

    private void requestList(String path, Params params) {
        // The answer is asked for as a raw String and parsed in data().
        CloudBlobRequest.getInstance().getData(path, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                JSONObject data = data(result);
                // MenuNewsEntity builds the page from the data object; null tells the view the
                // request failed.
                view.getNewsListResult(data == null ? null : MenuNewsEntity.createMenuNewsEntityFromJson(data));
            }

            @Override
            public void onFailure(String msg) {
                // A failure also ends the loading state, so the view is not left showing it.
                if (view != null) {
                    view.hideLoading();
                    view.getNewsListResult(null);
                }
            }
        });
    }

    /** The data object of a successful answer, else null. */
    private static JSONObject data(String result) {
        try {
            // A string that does not parse throws. Any exception here, including one raised by
            // reading a null parse result, ends in null.
            JSONObject json = JSON.parseObject(result);
            // getIntValue reads a missing code as 0, so an answer with no code passes this test. A
            // missing data object still yields null.
            if (json.getIntValue("code") == 0) {
                return json.getJSONObject("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
