/*
 * Runs the personal center's server calls for a view of type V: the profile fetch, the unread
 * message check and one-click login. Each call parses its own JSON answer, treats code 0 as
 * success and calls back the view set by attachView, which detachView clears. A successful login
 * or profile fetch also updates the stored account.
 */
package com.drabetro.client.ui.mine;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback checks the view first, so answers that arrive after detachView are dropped.
 */
public class MinePresent<V extends MineContract.IMineView> implements MineContract.IMinePresent<V> {

    private Context context;
    private V mineView;

    public MinePresent(Context context) {
        this.context = context;
    }

    /**
     * The stored user is refreshed with the server's copy before the view hears of it.
     */
    @Override
    public void getUserInfo() {
        // The callback gets the raw answer string. A nonzero code or a parse failure leaves
        // userInfo null, so the view gets null for a failed answer and for an unusable one alike.
        LoginRequest.getInstance(context).getUserInfo(result -> {
            if (mineView == null) {
                return;
            }
            UserInfo userInfo = null;
            try {
                JSONObject json = JSON.parseObject(result);
                if (json.getIntValue("code") == 0) {
                    userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    if (userInfo != null) {
                        // Only a non-null user is stored, so a bad data object never replaces the
                        // saved account.
                        AccountUtils.refreshUserInfo(context, userInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mineView.getUserInfoResult(userInfo);
        });
    }

    @Override
    public void checkMessageCenterNew() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_CHECK_MESSAGE_NEW, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (mineView == null) {
                    return;
                }
                // The list starts empty, so a nonzero code or a parse error reports nothing unread
                // rather than null.
                List<CheckRead> unread = new ArrayList<>();
                try {
                    JSONObject json = JSON.parseObject(result);
                    JSONArray array = json.getIntValue("code") == 0 ? json.getJSONArray("data") : null;
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            CheckRead check = CheckRead.createCheckReadFromJson(array.getJSONObject(i));
                            // Only types flagged new_message are kept; three types with one
                            // flagged give a list of one.
                            if (check.new_message) {
                                unread.add(check);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mineView.checkMessageCenterNewResult(unread);
            }

            @Override
            public void onFailure(String message) {
                if (mineView != null) {
                    // Only a network failure reports null; the success path always hands over a
                    // list, possibly empty.
                    mineView.checkMessageCenterNewResult(null);
                }
            }
        });
    }

    /**
     * Without the carrier's one-click service the helper opens the SMS login screen and never
     * calls back, so the view hears only of logins that reached the server.
     */
    @Override
    public void oneClickLogin() {
        OneClickLoginHelper.getToken(context, token -> {
            if (mineView != null) {
                // Loading shows only once a token is in hand, and covers the server login.
                mineView.showLoading();
            }
            LoginRequest.getInstance(context).oneKeyLogin(token, result -> {
                if (mineView == null) {
                    return;
                }
                mineView.hideLoading();
                String message = null;
                try {
                    JSONObject json = JSON.parseObject(result);
                    // The message is read before the code check, so both outcomes can pass it to
                    // the view.
                    message = json.getString("message");
                    if (json.getIntValue("code") == 0) {
                        UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                        // The account is saved and the request client's token set before
                        // RefreshUserInfoEvent is posted, so both are in place when the event goes
                        // out.
                        AccountUtils.saveUserInfo(context, userInfo);
                        CloudBlobRequest.getInstance().setToken(userInfo.token);
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        mineView.oneClickLoginResult(true, message);
                        return;
                    }
                } catch (Exception e) {
                    // When the answer cannot be parsed, the raw text becomes the reason given to
                    // the view.
                    message = result;
                }
                mineView.oneClickLoginResult(false, message);
            });
        });
    }

    @Override
    public void attachView(V view) {
        mineView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        mineView = null;
    }
}
