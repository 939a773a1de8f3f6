/*
 * Loads one channel's page of sub-channels for the attached view. getChannelList asks
 * CascadeRequest and parses the JSON answer with fastjson. The view gets a MenuNewsEntity, or null
 * when the code isn't 0, data is missing or parsing throws. attachView must come before the
 * request for the answer to reach anything; after detachView the answer is dropped.
 */
package com.drabetro.client.ui.cascademenu;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.MenuNewsEntity;

public class CascadePresenter implements CascadeContract.ICascadePresenter {
    private final Context context;
    private CascadeContract.ICascadeView view;

    public CascadePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(CascadeContract.ICascadeView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    @Override
    public void getChannelList(String postId, String type, int pageNo, int pageSize) {
        // The callback also receives failure messages as data; unless such text parses as a code-0
        // object with data, entity stays null.
        CascadeRequest.getInstance(context).getChannelList(postId, type, pageNo, pageSize, data -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            MenuNewsEntity entity = null;
            try {
                JSONObject json = JSON.parseObject(data);
                if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                    entity = MenuNewsEntity.createMenuNewsEntityFromJson(json.getJSONObject("data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.getChannelListResult(entity);
        });
    }
}
