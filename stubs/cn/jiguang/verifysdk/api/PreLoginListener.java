// Stand-in for JVerification's listener (cn.jiguang.verifysdk.api) that gets the answer to a
// pre-login request.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
