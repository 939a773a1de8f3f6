/*
 * Turns a JSON string into DetailParams and starts the detail screen with them.
 */
package com.drabetro.client.data.model;

import android.content.Context;
import android.content.Intent;

import com.drabetro.client.utils.ActivityUtils;

/**
 * Opens the post a WeChat app-extend message links to; its extInfo holds the detail params as
 * JSON.
 */
public class AppLinkData {

    /**
     * Delegates to DetailParams.createDetailParamsFromJson, so an unparsable extInfo gives empty
     * params.
     */
    public static DetailParams createDetailParams(Context context, String extInfo) {
        return DetailParams.createDetailParamsFromJson(extInfo);
    }

    public static void openActivity(Context context, DetailParams params) {
        Intent intent = new Intent();
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startDetailActivity(context, intent, params);
    }
}
