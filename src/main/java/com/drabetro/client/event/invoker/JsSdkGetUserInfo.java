/*
 * Answers a page's request for the current user's profile. invoke reads an optional mp_user_id.
 * Without one it fetches the account directly; with one it first asks whether the user follows
 * that account and passes is_follow along. getUserInfo loads the account from the server, saves
 * the refreshed UserInfo and replies with it merged through InvokerConfig.configUserInfoJson. Any
 * server error falls back to the locally stored account. getThirdUserInfo builds a smaller,
 * separate answer from stored data only.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

public class JsSdkGetUserInfo extends JsSdkInvoker {
    /**
     * Kept so that getUserInfo can fall back to it when it is called with an empty callback.
     */
    public String callback;

    @Override
    public void invoke(Context context, WebView webView, String message, String callback) {
        this.callback = callback;
        String mp_user_id = "";
        // An empty message, or the literal text undefined that page script produces for a missing
        // argument, is treated as having no mp_user_id.
        if (StringUtils.isEmpty(message) || "undefined".equals(message)) {
            mp_user_id = "";
        } else {
            // A parse failure leaves mp_user_id empty, so a malformed message still gets the plain
            // user info.
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(message);
                if (jsonObject == null) {
                    mp_user_id = "";
                } else {
                    mp_user_id = jsonObject.getString("mp_user_id");
                }
            } catch (Exception ignored) {
            }
        }
        if (StringUtils.isEmpty(mp_user_id)) {
            getUserInfo(webView, callback, context);
        } else {
            // Every branch of the follow lookup still replies: a nonzero code, a missing data
            // object or a parse error all continue with is_follow false.
            BlogRequest.getInstance(context).isFollowed(mp_user_id, s -> {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject=JSONObject.parseObject(s);
                    // fastjson's getIntValue returns 0 for a missing key, so a response without a
                    // code takes the success path.
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        com.alibaba.fastjson.JSONObject json =  jsonObject.getJSONObject("data");
                        boolean is_follow = json.getBooleanValue("is_follow");
                        getUserInfo(webView, callback, context, is_follow);
                    } else {
                        getUserInfo(webView, callback, context, false);
                    }
                } catch (Exception e) {
                    getUserInfo(webView, callback, context, false);
                }
            });
        }

    }

    public void getUserInfo(WebView webView, String callback, Context context, boolean is_follow) {
        // An empty callback is replaced by the stored one. finalCallback is a copy because the
        // anonymous subscriber can only capture effectively final locals.
        if (TextUtils.isEmpty(callback)) {
            callback = this.callback;
        }
        String finalCallback = callback;
        // The account is looked up by the stored user id, not by anything in the page's message.
        CloudBlobRequest.getInstance().getData("/peony/v1/account/" + AccountUtils.getUserId(context), new Params(),
                String.class, new CmsSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                            int code = jsonObject.getIntValue("code");
                            if (code == 0) {
                                com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                                UserInfo userInfo = UserInfo.userFromJSON(object);
                                // The fresh server copy is saved before the reply, so later
                                // fallbacks through getUserInfoJsonString see it.
                                AccountUtils.refreshUserInfo(context, userInfo);
                                object = InvokerConfig.configUserInfoJson(context, object, userInfo, is_follow);
                                JsSdkGetUserInfo.this.callback(webView, finalCallback, JSONObject.toJSONString(object));
                            } else {
                                // On a server error the page still gets a reply, built from the
                                // stored account; the reply is an empty string when no account is
                                // stored.
                                JsSdkGetUserInfo.this.callback(webView, finalCallback, getUserInfoJsonString(context, is_follow));
                            }
                        } catch (Exception e) {
                            JsSdkGetUserInfo.this.callback(webView, finalCallback, getUserInfoJsonString(context, is_follow));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        JsSdkGetUserInfo.this.callback(webView, finalCallback, getUserInfoJsonString(context, is_follow));
                    }
                });
    }

    public String getUserInfoJsonString(Context context, boolean is_follow) {
        // Returns an empty string rather than JSON when there is no context or no stored user, so
        // callers and pages must handle a reply that is not JSON.
        if (context==null){
            return "";
        }
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        if (userInfo == null) {
            return "";
        }
        // The stored JSON is used as the base so its own fields survive. If it parses to null, an
        // empty object receives only the bridge fields.
        com.alibaba.fastjson.JSONObject userInfoJson = JSONObject.parseObject(AccountUtils.getUserInfoJson(context));
        if (userInfoJson == null) {
            userInfoJson = new com.alibaba.fastjson.JSONObject();
        }
        userInfoJson = InvokerConfig.configUserInfoJson(context, userInfoJson, userInfo, is_follow);
        return JSONObject.toJSONString(userInfoJson);
    }

    public void getUserInfo(WebView webView, String callback, Context context) {
        getUserInfo(webView, callback, context, false);
    }

    public void getThirdUserInfo(WebView webView, String callback, Context context) {
        try {
            UserInfo userInfo = AccountUtils.getUserInfo(context);
            JSONObject data = new JSONObject();
            JSONObject object = new JSONObject();

            // A logged-in user gets code 0 with uid, avatar and nickname; anyone else gets code -1
            // and no data.
            if (AccountUtils.isLogin(context)) {
                data.put("uid", userInfo.userId);
                data.put("avatar", userInfo.avatar);
                data.put("nickname", userInfo.alias);
                object.put("code", 0);
                object.put("data", data);
            } else {
                object.put("code", -1);

            }
            callback(webView, callback, JSONObject.toJSONString(object));

        } catch (Exception e) {
            // Any exception is only printed, so in that case the page receives no callback at all.
            e.printStackTrace();
        }
    }
}
