// Stand-in for JCore's Logger (cn.jiguang.commons.log), called by the app's own TelephonyUtils:
// writes to the Android log.
package cn.jiguang.commons.log;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
