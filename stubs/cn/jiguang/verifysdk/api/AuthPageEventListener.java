// Stand-in for JVerification's AuthPageEventListener (cn.jiguang.verifysdk.api): events of the
// authorisation page, which this build never shows.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
