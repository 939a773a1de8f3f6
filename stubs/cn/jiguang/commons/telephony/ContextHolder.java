// Stand-in for JCore's ContextHolder (cn.jiguang.commons.telephony), read by the app's own
// TelephonyUtils: the application context, given to it when the push SDK is started
// (JPushInterface.init); null before that.
package cn.jiguang.commons.telephony;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
