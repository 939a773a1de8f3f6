// Stand-in for JCore's StatusReporter (cn.jiguang.commons.report), called by the app's own
// TelephonyUtils: reports a status code to the push service. No push service is built in, so the
// code is only logged.
package cn.jiguang.commons.report;

import android.util.Log;

public class StatusReporter {
    private static final StatusReporter INSTANCE = new StatusReporter();

    public static StatusReporter getInstance() {
        return INSTANCE;
    }

    public void report(int status) {
        Log.d("StatusReporter", "status " + status + " not reported: the push service is absent");
    }
}
