/*
 * Turns a reordered channel list into a JSON body of ids, posts it to the section sort path and
 * reports the outcome to the attached view. It also holds the canAddOrRemove flag for its callers.
 * Both callbacks check the view set by attachView, so answers that arrive after detachView are
 * dropped.
 */
package com.drabetro.client.ui.menu;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.List;

public class MenuPresenter implements MenuContract.IMenuPresenter {
    private final Context context;
    private MenuContract.IMenuView view;
    /** false while a channel flies between the lists; taps wait for it. */
    private boolean canAddOrRemove = true;

    public MenuPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(MenuContract.IMenuView view) {
        this.view = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        view = null;
    }

    public boolean getCanAddOrRemove() {
        return canAddOrRemove;
    }

    public void setCanAddOrRemove(boolean canAddOrRemove) {
        this.canAddOrRemove = canAddOrRemove;
    }

    /**
     * Sends the ids of the channels in their new order.
     */
    @Override
    public void sortMenu(List<MenuEntity> menus) {
        // Ids are added in list order, so the array's order is the order saved. For example, ids
        // 7, 3, 9 give {"sections":[7,3,9]}, and an empty list sends an empty array.
        JSONArray ids = new JSONArray();
        for (MenuEntity menu : menus) {
            ids.add(menu.id);
        }
        JSONObject body = new JSONObject();
        body.put("sections", ids);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_SECTION_SORT, body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                boolean ok = false;
                try {
                    // fastjson's getIntValue reads a missing code as 0. An answer that is not a
                    // JSON object throws here and leaves ok false.
                    ok = JSON.parseObject(result).getIntValue("code") == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.sortMenuResult(ok);
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.sortMenuResult(false);
                }
            }
        });
    }
}
