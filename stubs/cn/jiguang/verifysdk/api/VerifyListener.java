// Stand-in for JVerification's listener (cn.jiguang.verifysdk.api) that gets the answer to a token
// or login request: a code, the token or a message, the carrier and the carrier's own answer.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
