/*
 * Builds a session string from a caller's result, timestamp and counters, plus the controller's
 * UUID.
 */
package com.calbedor.tasdk.base;

import com.calbedor.tasdk.main.TAController;

public class CustomEventBaseUtils {

    /**
     * 拼接session，格式为 result_timeStamp_sessionIndexSum_(sessionIndexSum+sessionIndex)_UUID
     */
    public static String makeSession(int sessionIndexSum, String timeStamp, String sessionIndex, String result) {
        // The int sum is computed before the append, so 4 and "3" give "7". A non-numeric
        // sessionIndex throws NumberFormatException.
        String sessionIndexSumValue = sessionIndexSum + Integer.parseInt(sessionIndex) + "";
        String session = result + "_" + timeStamp + "_" + sessionIndexSum + "_" + sessionIndexSumValue + "_" + TAController.mUUID;

        return session;
    }
}
