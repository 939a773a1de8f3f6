/*
 * Sends one statistics event per call for a post, with the post's author as uid, the post as tid
 * and the action as behavior, to the domain from SwitchServerUtils.getTjDomain. The action is one
 * of the MATOMO_* names.
 */
package com.drabetro.client.matomo;

import android.content.Context;

import com.drabetro.client.utils.SwitchServerUtils;

/**
 * Author statistics: page views, likes and shares of a post, counted for the post's author
 * (userId), sent as Statistical events to the stat server.
 */
public class MatomoUtils {

    public static final String MATOMO_PV = "pv";
    public static final String MATOMO_LIKE = "like";
    public static final String MATOMO_SHARE = "share";

    private static MatomoUtils instance;

    public static synchronized MatomoUtils getInstance() {
        if (instance == null) {
            instance = new MatomoUtils();
        }
        return instance;
    }

    /**
     * userId is the author passed in, not the logged-in user; StatisticalUtils uses the logged-in
     * user instead.
     */
    public void MatomoTJ(Context context, String action, String userId, String postId) {
        Statistical statistical = new Statistical();
        statistical.setBehavior(action);
        statistical.setUid(userId);
        statistical.setTid(postId);
        statistical.send(SwitchServerUtils.getTjDomain(context), "", context);
    }
}
