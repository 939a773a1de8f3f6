/*
 * Both methods pass the message through String.valueOf, so a null message is logged as the text
 * null.
 */
package com.drabetro.common;

import android.util.Log;

/**
 * Logging that accepts a null message (exceptions often have none).
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
