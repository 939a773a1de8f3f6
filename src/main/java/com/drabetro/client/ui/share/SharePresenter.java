/*
 * Fetches a server-made share poster for one item and reports its URL to the attached share view.
 * getPosterUrl picks the account or regular poster endpoint by isMp and sends post_id,
 * content_type and, when given, menu_id. The answer reaches whatever view attachView last set, and
 * once detachView has run the answer is dropped.
 */
package com.drabetro.client.ui.share;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Asks the poster endpoint of the item's service for a share poster; any failure answers an empty
 * URL so that the sheet falls back to its own poster.
 */
public class SharePresenter implements ShareContract.ISharePresenter {

    private Context context;
    private ShareContract.IShareView shareView;

    public SharePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getPosterUrl(String id, String contentType, boolean isMp, String menuId) {
        Params params = new Params();
        params.put("post_id", id);
        params.put("content_type", contentType);
        if (!TextUtils.isEmpty(menuId)) {
            params.put("menu_id", menuId);
        }
        // The view is read when the answer arrives, not when the request starts, so a view
        // attached in between still gets the result.
        CloudBlobRequest.getInstance().getData(isMp ? APIConfig.API_MP_POSTER : APIConfig.API_POSTER, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                // The URL stays empty unless code is 0 and data carries a url. So
                // {"code":0,"data":{}}, {"code":500} and text that is not JSON all answer "".
                String url = "";
                try {
                    JSONObject json = JSON.parseObject(result);
                    JSONObject data = json.getIntValue("code") == 0 ? json.getJSONObject("data") : null;
                    if (data != null && data.getString("url") != null) {
                        url = data.getString("url");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (shareView != null) {
                    shareView.getPosterUrlResult(url);
                }
            }

            @Override
            public void onFailure(String message) {
                if (shareView != null) {
                    shareView.getPosterUrlResult("");
                }
            }
        });
    }

    @Override
    public void attachView(ShareContract.IShareView view) {
        shareView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        shareView = null;
    }
}
