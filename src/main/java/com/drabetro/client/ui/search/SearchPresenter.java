/*
 * Presenter for the search screen: it sends hot-word, search, follow and one-click-login requests
 * and turns each JSON reply into a call on the attached view. The view is the only state shared
 * across callbacks. It is set by attachView and cleared by detachView, and each reply callback
 * except the token callback in login first checks it and drops the reply when it is null. Every
 * reply is parsed the same way: a "code" of 0 is success, and any other code or any parse
 * exception gives the view a null or false result. Searches whose source is "clue_report" go to
 * ReportRequest instead of SearchRequest.
 */
package com.drabetro.client.ui.search;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.SearchRequest;
import com.drabetro.client.data.model.SearchEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.report.ReportRequest;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPresenter implements SearchContract.ISearchPresenter {

    /**
     * Attached view: null before attachView and after detachView. The reply callbacks test it so
     * that replies arriving after the screen is gone are ignored.
     */
    private SearchContract.ISearchView searchView;
    /**
     * Shared SearchRequest, fetched once in the constructor through getInstance.
     */
    private SearchRequest request;
    private Context context;

    public SearchPresenter(Context context) {
        this.context = context;
        request = SearchRequest.getInstance(context);
    }

    @Override
    public void getHotWords() {
        // The reply arrives as a raw JSON string, and loading is hidden before it is parsed.
        request.getHotWords(result -> {
            if (searchView == null) {
                return;
            }
            searchView.hideLoading();
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                // Only code 0 is success. For example, {"code":0,"data":{"words":["a","b"]}} hands
                // the list ["a","b"] to the view.
                if (code == 0) {
                    JSONObject dataObj = json.getJSONObject("data");
                    JSONArray array = dataObj.getJSONArray("words");
                    List<String> hotWordList = array.toJavaList(String.class);
                    searchView.getHotWordsResult(hotWordList);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for a non-zero code or for any exception, such as malformed JSON or a
            // missing data or words entry, so the view gets null rather than a partial list.
            searchView.getHotWordsResult(null);
        });
    }

    @Override
    public void newSearch(int page, int pageSize, String source, String keywords, int jumpPage) {
        // Loading is shown before the backend is chosen, and each branch's callback hides it
        // again.
        searchView.showLoading();
        // The "clue_report" source is routed to ReportRequest, which takes no source argument. The
        // return after it keeps the general search request from also firing.
        if ("clue_report".equals(source)) {
            ReportRequest.getInstance(context).reportSearch(page, pageSize, keywords, jumpPage, result -> {
                if (searchView == null) {
                    return;
                }
                searchView.hideLoading();
                try {
                    JSONObject json = JSON.parseObject(result);
                    int code = json.getIntValue("code");
                    if (code == 0) {
                        SearchEntity entity = SearchEntity.createSearchEntityFromJson(json.getJSONObject("data"));
                        searchView.searchResult(entity);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the raw reply text itself is shown as a toast.
                    CustomToastUtils.show(context, result);
                }
                // A non-zero code or a parse failure ends with a null entity, so the view can
                // clear or stop its list.
                searchView.searchResult(null);
            });
            return;
        }

        // General search path: all arguments, including source, go to SearchRequest.
        request.newSearch(page, pageSize, source, keywords, jumpPage, result -> {
            if (searchView == null) {
                return;
            }
            try {
                searchView.hideLoading();
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    SearchEntity entity = SearchEntity.createSearchEntityFromJson(json.getJSONObject("data"));
                    searchView.searchResult(entity);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomToastUtils.show(context, result);
            }
            searchView.searchResult(null);
        });
    }

    @Override
    public void follow(int position, String id) {
        searchView.showLoading();
        // The list position is carried through the request and echoed to followResult, so the view
        // knows which item to update.
        request.follow(position, id, result -> {
            if (searchView == null) {
                return;
            }
            searchView.hideLoading();
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    searchView.followResult(position, true);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any non-zero code or failure reports the follow as not done for that position.
            searchView.followResult(position, false);
        });
    }

    @Override
    public void login() {
        // Loading is shown only once the one-click token has arrived, and the token is then
        // exchanged through oneKeyLogin.
        OneClickLoginHelper.getToken(context, token -> {
            searchView.showLoading();
            LoginRequest.getInstance(context).oneKeyLogin(token, result -> {
                if (searchView == null) {
                    return;
                }
                searchView.hideLoading();
                try {
                    JSONObject json = JSON.parseObject(result);
                    int code = json.getIntValue("code");
                    // On code 0 the user is saved, its token is given to CloudBlobRequest, and
                    // LoginEvent(true) is posted on the default EventBus for other screens. Other
                    // codes and parse failures produce no view callback beyond hiding the loading
                    // indicator.
                    if (code == 0) {
                        UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                        AccountUtils.saveUserInfo(context, userInfo);
                        CloudBlobRequest.getInstance().setToken(userInfo.token);
                        EventBus.getDefault().post(new LoginEvent(true));
                    }
                } catch (Exception e) {
                }
            });
        });
    }

    @Override
    public void attachView(SearchContract.ISearchView view) {
        searchView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        searchView = null;
    }
}
