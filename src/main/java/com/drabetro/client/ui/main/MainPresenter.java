/*
 * Holds the view only between attachView and detachView. checkoutUpdate sends the current version
 * with platform "android" and turns the reply into an UpdateEntity, or null, for the view.
 * refreshUserInfo stores a fresh profile and announces it on the EventBus without touching the
 * view.
 */
package com.drabetro.client.ui.main;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UpdateEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter implements MainContract.IMainPresenter {
    private final Context context;
    private MainContract.IMainView view;

    public MainPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(MainContract.IMainView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    /**
     * Asks the server whether a version newer than the given one is published.
     */
    @Override
    public void checkoutUpdate(String version) {
        Params params = new Params();
        params.put("version", version);
        params.put("platform", "android");
        CloudBlobRequest.getInstance().getData(APIConfig.API_UPDATE_APK, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // The view may have detached while the request ran.
                if (view == null) {
                    return;
                }
                UpdateEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(result);
                    // An entity is built only for code 0 with a data object. Any other code, a
                    // missing data object or a parse exception leaves it null, which the contract
                    // defines as a failed check.
                    if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                        entity = UpdateEntity.createUpdateEntityFromJson(json.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every success reply reaches the view exactly once, whether the entity is null or
                // not.
                view.checkoutUpdateResult(entity);
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.checkoutUpdateResult(null);
                }
            }
        });
    }

    /**
     * Fetches the logged-in user's profile (nothing for an anonymous user) and keeps it, then
     * posts RefreshUserInfoEvent.
     */
    @Override
    public void refreshUserInfo() {
        LoginRequest.getInstance(context).getUserInfo(result -> {
            try {
                JSONObject json = JSON.parseObject(result);
                // A non-zero code or a null profile ends quietly: nothing is stored and no event
                // is posted.
                if (json.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    if (userInfo == null) {
                        return;
                    }
                    // Stored before the event is posted, so subscribers that read the account when
                    // the event arrives see the new data.
                    AccountUtils.refreshUserInfo(context, userInfo);
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
