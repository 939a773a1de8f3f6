/*
 * Runs the splash screen's four independent requests and reports each through one callback of the
 * attached view. The agreement, menu and ad-group requests use CloudBlobRequest with a string
 * answer parsed by fastjson; anonymous login goes through LoginRequest. A bad or non-zero answer
 * becomes a neutral value (a null entity, false, or an empty list) instead of an exception, so
 * each answer reaches the view as a value it can test.
 */
package com.drabetro.client.ui.start;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash requests. Every callback checks the view, which is null once the screen is gone.
 */
public class StartPresenter implements StartContract.IStartPresenter {
    private final Context context;
    private StartContract.IStartView view;

    public StartPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(StartContract.IStartView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getAgreement() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_SYSTEM_AGREEMENT, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // The view is checked before parsing, so nothing is parsed for a screen that has
                // gone.
                if (view == null) {
                    return;
                }
                // entity stays null for a non-zero code, a missing data object or text that cannot
                // be parsed, which is the same value onFailure sends.
                AgreementEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(result);
                    if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                        entity = AgreementEntity.createAgreementEntityFromJson(json.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.getAgreementResult(entity);
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.getAgreementResult(null);
                }
            }
        });
    }

    @Override
    public void anonymousLogin() {
        LoginRequest.getInstance(context).anonymousLogin(token -> {
            if (view != null) {
                // A null token means the anonymous login failed; any other token, even an empty
                // one, counts as success.
                view.anonymousLoginResult(token != null);
            }
        });
    }

    /**
     * The menu config is kept through AppData (app info, personalised navigation, task rules and
     * the home-screen channel) before the view hears of it. The answer's code travels in the
     * entity, so the view can tell an invalid user (402) apart.
     */
    @Override
    public void getMenuList() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_MENU_LIST, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                MenuListEntity entity = null;
                try {
                    JSONObject json = JSON.parseObject(result);
                    JSONObject data = json.getJSONObject("data");
                    // Missing data becomes an empty object so that the code can still be attached
                    // and an entity built. A {"code":402} answer therefore yields an entity
                    // carrying 402 and a true result.
                    if (data == null) {
                        data = new JSONObject();
                    }
                    data.put("code", json.getIntValue("code"));
                    entity = MenuListEntity.createMenuListEntityFromJson(data);
                    // The config is saved only when the app info carries a bottom navigation bar.
                    // An answer without one leaves the stored config untouched but still reaches
                    // the view.
                    if (entity.appInfo != null && entity.appInfo.bottomNavigationBar != null) {
                        AppData.getInstance().saveAppInfo(context, entity.appInfo);
                        AppData.getInstance().saveAppPersonalise(context, entity.personaliseNav);
                        AppData.getInstance().saveTaskRuleRead(context, entity);
                        AppData.getInstance().saveHomeScreenMenuSet(context, entity.appInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // result is false only when parsing threw before an entity was built, so true does
                // not mean code 0.
                view.getMenuListResult(entity != null, entity);
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.getMenuListResult(false, null);
                }
            }
        });
    }

    @Override
    public void getStartAdGroup(int width, int height) {
        Params params = new Params();
        params.put("width", width);
        params.put("height", height);
        CloudBlobRequest.getInstance().getData(APIConfig.API_START_AD_GROUP, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                List<StartAdEntity> list = new ArrayList<>();
                try {
                    JSONObject json = JSON.parseObject(result);
                    // A non-zero code or a missing array leaves the list empty. If an exception
                    // happens part way through, the ads parsed before it are kept.
                    JSONArray data = json.getIntValue("code") == 0 ? json.getJSONArray("data") : null;
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            list.add(StartAdEntity.createStartAdEntityFromJson(data.getJSONObject(i)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.startAdGroupResult(list);
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    // Failure answers with a fresh empty list, so the view never receives null
                    // here.
                    view.startAdGroupResult(new ArrayList<>());
                }
            }
        });
    }
}
