/*
 * Keeps one process-wide debug flag, set by init from the app's debuggable flag, and lets TALog
 * write at error level only when it is set; until init runs, nothing is logged.
 */
package com.calbedor.tasdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogUtils {
	public static boolean APP_DBG = false;

	public static void init(Context c){
		APP_DBG = isApkDebugable(c);
	}

	public static void TALog(String tag, String msg) {
        if (APP_DBG) {
            Log.e(tag, msg);
        }
    }

	public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        // Any failure while reading the application info counts as not debuggable.
        return false;
    }
}
