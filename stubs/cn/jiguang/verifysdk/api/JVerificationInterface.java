// Stand-in for JVerification's JVerificationInterface (cn.jiguang.verifysdk.api), the carrier
// one-click login, which no registry serves. No such service is built in: init, pre-login, token
// and login requests all answer with a failure saying so, so the app falls back to its own login
// screens; no authorisation page is ever shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    private static final int CODE_SERVICE_ABSENT = -1;
    private static final String MSG_SERVICE_ABSENT = "The one-click login service is absent in this build";

    public static void init(Context context, RequestCallback<String> callback) {
        // Each answer in this class comes synchronously, before the request method returns,
        // whereas the SDK answers after its network request.
        callback.onResult(CODE_SERVICE_ABSENT, MSG_SERVICE_ABSENT);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    /** Whether the current network allows one-click login: never, without the service. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(CODE_SERVICE_ABSENT, MSG_SERVICE_ABSENT, null);
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        listener.onResult(CODE_SERVICE_ABSENT, MSG_SERVICE_ABSENT, "", null);
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(CODE_SERVICE_ABSENT, MSG_SERVICE_ABSENT, "", null);
    }

    /** There is no authorisation page to dress. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }
}
