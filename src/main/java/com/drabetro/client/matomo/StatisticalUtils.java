/*
 * Sends content statistics events: each call builds a Statistical with the behavior, the track id
 * and the logged-in user's id from AccountUtils, adds a duration or read percent where given, and
 * sends it to the domain from SwitchServerUtils.getTjDomain. The behavior names are the
 * STATISTICAL_* constants, and the list overload joins several items into one event.
 */
package com.drabetro.client.matomo;

import android.content.Context;
import android.text.TextUtils;

import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.SwitchServerUtils;

import java.util.List;

/**
 * Content statistics: each call sends one Statistical event to the stat server
 * (SwitchServerUtils.getTjDomain) for the logged-in user.
 */
public class StatisticalUtils {

    public static final String STATISTICAL_CLICK = "click";
    public static final String STATISTICAL_VIEW = "view";
    public static final String STATISTICAL_SHARE = "share";
    public static final String STATISTICAL_LIKE = "like";
    public static final String STATISTICAL_EXPOSE = "expose";
    public static final String STATISTICAL_READ = "read";

    /**
     * The code names no site id for the stat server; events go to its root.
     */
    private static final String SITE_ID = "";

    private static StatisticalUtils instance;

    public static synchronized StatisticalUtils getInstance() {
        if (instance == null) {
            instance = new StatisticalUtils();
        }
        return instance;
    }

    /**
     * Builds the event from the type and track id and sends it at once, with no duration or
     * percent.
     */
    public void StatisticalTJ(Context context, String type, String trackId) {
        Statistical statistical = create(context, type, trackId);
        statistical.send(SwitchServerUtils.getTjDomain(context), SITE_ID, context);
    }

    /**
     * Several items (e.g. the exposed ones of a list) in one event, their track ids joined by ",".
     */
    public void StatisticalTJ(Context context, String type, List<String> trackIds) {
        // A null or empty list sends nothing at all.
        if (trackIds == null || trackIds.isEmpty()) {
            return;
        }
        // ["a", "b", "c"] is sent as the single track id "a,b,c".
        StatisticalTJ(context, type, TextUtils.join(",", trackIds));
    }

    /**
     * A read of seconds length.
     */
    public void StatisticalTJReadDuration(Context context, String trackId, long seconds) {
        Statistical statistical = create(context, STATISTICAL_READ, trackId);
        // The duration is sent in milliseconds: 30 seconds becomes 30000.
        statistical.setDuration(seconds * 1000);
        statistical.send(SwitchServerUtils.getTjDomain(context), SITE_ID, context);
    }

    /**
     * A read of seconds length that covered percent (0..1) of the content.
     */
    public void StatisticalTJReadDurationAndPercent(Context context, String trackId, long seconds, float percent) {
        Statistical statistical = create(context, STATISTICAL_READ, trackId);
        statistical.setDuration(seconds * 1000);
        // percent is passed on as given, with no clamping to the 0..1 range.
        statistical.setPercent(percent);
        statistical.send(SwitchServerUtils.getTjDomain(context), SITE_ID, context);
    }

    private Statistical create(Context context, String type, String trackId) {
        Statistical statistical = new Statistical();
        statistical.setBehavior(type);
        statistical.setTid(trackId);
        // The uid is the current user read at send time, unlike MatomoUtils, where the author is
        // passed in.
        statistical.setUid(AccountUtils.getUserId(context));
        return statistical;
    }
}
