// Stand-in for JVerification's LoginSettings (cn.jiguang.verifysdk.api): options of a one-click
// login request.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    /**
     * These are stored but never read, since loginAuth ignores its settings.
     */
    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
