/*
 * Fetches a channel's poster from the poster service and shows it in a container view. Separately,
 * it records in shared preferences which post's poster the user closed. isAdShow reads the flag
 * that saveAd writes, under the same key built from the prefix, post id and poster id.
 */
package com.drabetro.client.data;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.post.PosterStyle;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Ads of a channel and the record of which ad the user closed on which page.
 */
public class AdHelper {

    /**
     * Asks for the channel's popup ad and shows it in floatView; closing it removes it. hasFloat
     * tells the server the channel's list announced one (bigPopupAd).
     */
    public static void getAd(Activity activity, boolean hasFloat, String menuId, View floatView) {
        Params params = new Params();
        params.put("menu_id", menuId);
        // The server gets 1 or 0, not a boolean.
        params.put("is_float", hasFloat ? 1 : 0);
        CloudBlobRequest.getInstance().getData(APIConfig.API_POSTER_SYSTEM, params, String.class, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Any non-zero code leaves the view as it was: nothing is shown or hidden.
                    if (jsonObject.getIntValue("code") != 0) {
                        return;
                    }
                    Object data = jsonObject.get("data");
                    if (data instanceof JSONArray) {
                        // The data may be a single object or an array. Only the first element of
                        // an array is used, and an empty array shows nothing.
                        data = ((JSONArray) data).isEmpty() ? null : ((JSONArray) data).get(0);
                    }
                    // Also returns when the activity is finishing or when floatView cannot hold
                    // children.
                    if (!(data instanceof JSONObject) || activity.isFinishing() || !(floatView instanceof ViewGroup)) {
                        return;
                    }
                    Poster poster = Poster.createPosterFromJson((JSONObject) data);
                    // A poster without a url is not shown.
                    if (poster.url == null) {
                        return;
                    }
                    ViewGroup group = (ViewGroup) floatView;
                    // Clears any earlier poster, so repeated calls show only the latest one.
                    group.removeAllViews();
                    group.addView(PosterStyle.getPosterView(activity, poster, null));
                    group.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Parse or view errors are only logged, and the view stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /** False once the user closed this poster on this post (saveAd). */
    public static boolean isAdShow(Context context, String postId, String posterId) {
        // The flag defaults to false, so a poster never closed is shown.
        return !SharedPreferencesHelper.getInstance(context).getKeyBooleanValue(APPConfig.AD_CACHE_NAME + postId + posterId, false);
    }

    public static void saveAd(Context context, String postId, String posterId) {
        SharedPreferencesHelper.getInstance(context).saveKey(APPConfig.AD_CACHE_NAME + postId + posterId, true);
    }
}
