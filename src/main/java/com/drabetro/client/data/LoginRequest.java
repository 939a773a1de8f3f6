/*
 * Wraps the account endpoints of a remote API behind one process-wide instance: verification
 * codes, several login modes, password recovery and change, third-party binding, account
 * cancellation, logout and profile lookup. Each method builds a Params or fastjson JSONObject body
 * and hands it to the CloudBlobRequest singleton with a CmsSubscriber. The server's raw response
 * string, or the failure message, goes back through the same callback method, so callers must
 * parse the string to tell the two apart. The login calls start from
 * APIUtils.createBaseJsonObject, while the other bodies start empty. Only anonymousLogin reads the
 * response itself, storing the user and token before it notifies listeners.
 */
package com.drabetro.client.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.common.ToastUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.APIUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginRequest {
    /**
     * Plain ints 1 to 6; sendSMSCode forwards its type argument as the "type" parameter without
     * checking it against these.
     */
    public static final int SMS_CODE_TYPE_1 = 1;
    public static final int SMS_CODE_TYPE_2 = 2;
    public static final int SMS_CODE_TYPE_3 = 3;
    public static final int SMS_CODE_TYPE_4 = 4;
    public static final int SMS_CODE_TYPE_5 = 5;
    public static final int SMS_CODE_TYPE_6 = 6;

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static LoginRequest INSTANCE;

    private Context context;

    private LoginRequest(Context context) {
        // Keeping the application context rather than the caller's, such as an Activity, stops
        // this long-lived instance from holding a screen that has been closed.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; once INSTANCE exists, later context arguments are
     * ignored.
     */
    public static LoginRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LoginRequest(context);
        }
        return INSTANCE;
    }

    public void sendSMSCode(int type, String tel, String ticket, LoginPresent.LoginCallback loginCallback) {
        Params params = new Params();
        params.put("type", type);
        // A missing or masked number (containing '*') falls back to the logged-in user's id
        if (TextUtils.isEmpty(tel) || tel.contains("*")) {
            params.put("uid", AccountUtils.getUserId(context));
        } else {
            params.put("tel", tel);
        }
        // Ticket is keyed on tel being non-empty, not on tel being sent. For example, tel
        // "138****1234" sends uid plus ticket, while a null tel sends uid only.
        if (!TextUtils.isEmpty(tel)) {
            params.put("ticket", ticket);
        }
        // GET request; the result string is passed through unparsed.
        CloudBlobRequest.getInstance().getData("/peony/v1/vcode", params, String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                // Failure text reaches the same onResult as a success body, so the callback cannot
                // tell which case occurred from the call alone.
                loginCallback.onResult(msg);
                CustomToastUtils.show(LoginRequest.this.context, msg);
            }
        });
    }

    /**
     * Adds account and verify_code to the base object. The four /peony/v1/auth calls here differ
     * only in which fields they add to that object.
     */
    public void phoneLogin(String phone, String code, LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = APIUtils.createBaseJsonObject(context);
        jsonObject.put("account", phone);
        jsonObject.put("verify_code", code);
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/auth", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                // The raw response body is shown as the toast text.
                ToastUtils.show(CloudBlobApplication.mContext, result);
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
                ToastUtils.show(CloudBlobApplication.mContext, msg);
            }
        });
    }

    /**
     * The only method that posts LoginEvent(true). It does so for any response the subscriber
     * reports as a success, because the body is not inspected here.
     */
    public void oneKeyLogin(String loginToken, LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = APIUtils.createBaseJsonObject(context);
        jsonObject.put("login_token", loginToken);
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/auth", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                loginCallback.onResult(result);
                EventBus.getDefault().post(new LoginEvent(true));
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
            }
        });
    }

    /**
     * Same shape as phoneLogin, with password in place of verify_code.
     */
    public void passwordLogin(String account, String password, LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = APIUtils.createBaseJsonObject(context);
        jsonObject.put("account", account);
        jsonObject.put("password", password);
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/auth", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(CloudBlobApplication.mContext, result);
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
                ToastUtils.show(CloudBlobApplication.mContext, msg);
            }
        });
    }

    /**
     * Uses the v1 recovery path. new_password fills both new_password and verify_password, so the
     * two always match from this caller. A missing or masked tel falls back to uid, as in
     * sendSMSCode.
     */
    public void findPassword(String tel, String verify_code, String new_password,
                             LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(tel) || tel.contains("*")) {
            jsonObject.put("uid", AccountUtils.getUserId(context));
        } else {
            jsonObject.put("tel", tel);
        }
        jsonObject.put("verify_code", verify_code);
        jsonObject.put("new_password", new_password);
        jsonObject.put("verify_password", new_password);
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/account/password/find", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(CloudBlobApplication.mContext, result);
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
                ToastUtils.show(CloudBlobApplication.mContext, msg);
            }
        });
    }

    /**
     * Checks a code on the v3 recovery path. changePassword posts to the same path without
     * /verify, taking a ticket instead of tel and code.
     */
    public void verifyCode(String tel, String code,
                           LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(tel) || tel.contains("*")) {
            jsonObject.put("uid", AccountUtils.getUserId(context));
        } else {
            jsonObject.put("tel", tel);
        }
        jsonObject.put("verify_code", code);
        CloudBlobRequest.getInstance().postJsonData("/peony/v3/account/password/find/verify", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
            }
        });
    }

    /**
     * Unlike findPassword, the confirmation value is a separate argument, so a mismatch is left
     * for the server to report.
     */
    public void changePassword(String newPassword, String ticket, String verifyPassword, LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ticket", ticket);
        jsonObject.put("new_password", newPassword);
        jsonObject.put("verify_password", verifyPassword);
        CloudBlobRequest.getInstance().postJsonData("/peony/v3/account/password/find", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
            }
        });
    }

    /**
     * tel, third, type and code are always put. verify_code is added only when non-empty, so an
     * empty string leaves the key out.
     */
    public void bindMobile(String tel, String third, int type, String verifyCode, String code, LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tel", tel);
        jsonObject.put("third", third);
        jsonObject.put("type", type);
        jsonObject.put("code", code);
        if (!TextUtils.isEmpty(verifyCode)) {
            jsonObject.put("verify_code", verifyCode);
        }
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/account/third/bind", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(CloudBlobApplication.mContext, result);
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
                ToastUtils.show(CloudBlobApplication.mContext, msg);
            }
        });
    }

    /**
     * The verification code goes under the key "code", not "verify_code" as in the recovery calls.
     */
    public void cancelAccount(String password, String verifyCode, LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password);
        jsonObject.put("code", verifyCode);
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/account/cancel", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(CloudBlobApplication.mContext, result);
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
                ToastUtils.show(CloudBlobApplication.mContext, msg);
            }
        });
    }

    /**
     * Posts an empty JSON object. Nothing stored locally by AccountUtils or CloudBlobRequest is
     * cleared here.
     */
    public void loginOut(LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = new JSONObject();
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/account/logout", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(CloudBlobApplication.mContext, result);
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
                ToastUtils.show(CloudBlobApplication.mContext, msg);
            }
        });
    }

    /**
     * Posts the base object with no credentials. Unlike the other methods, loginCallback may be
     * null, and the callback gets the token on success or null otherwise, never the raw body.
     */
    public void anonymousLogin(LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = APIUtils.createBaseJsonObject(context);
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/auth", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // getIntValue gives 0 when "code" is absent, so a body without it takes the
                    // success branch.
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                        // The user is stored and the token set before the callback and the event
                        // run, so their handlers see the new account.
                        AccountUtils.refreshUserInfo(LoginRequest.this.context, userInfo);
                        CloudBlobRequest.getInstance().setToken(userInfo.token);
                        if (loginCallback != null){
                            loginCallback.onResult(userInfo.token);
                        }
                        // false here, whereas oneKeyLogin posts true.
                        EventBus.getDefault().post(new LoginEvent(false));
                        return;
                    }
                } catch (Exception e) {
                    if (loginCallback != null) {
                        loginCallback.onResult(null);
                    }
                    e.printStackTrace();
                }
                // Reached when code is non-zero, and also after the catch block has run.
                if (loginCallback != null) {
                    loginCallback.onResult(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure also yields null; the message itself is dropped.
                if (loginCallback != null) {
                    loginCallback.onResult(null);
                }
            }
        });
    }

    /**
     * Returns without calling the callback when there is no stored user id or it is "anonymous".
     * Otherwise it GETs /peony/v1/account/ followed by that id.
     */
    public void getUserInfo(PersonalCenterRequest.PersonalCenterCallback personalCenterCallback) {
        if (AccountUtils.getUserId(context) == null || AccountUtils.getUserId(context).equals("anonymous")) {
            return;
        }
        // The subscriber gets this instance's application context, whereas the other methods pass
        // CloudBlobApplication.mContext.
        CloudBlobRequest.getInstance().getData("/peony/v1/account/" + AccountUtils.getUserId(context), new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (personalCenterCallback != null) {
                    personalCenterCallback.callback(s);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (personalCenterCallback != null) {
                    personalCenterCallback.callback(msg);
                }
            }
        });
    }

    /**
     * Posts third-party profile fields on top of the base object and returns the raw result. It
     * shows no toast and posts no LoginEvent.
     */
    public void thirdLogin(String userId, String gender, String nickname, String photo, String third, LoginPresent.LoginCallback loginCallback) {
        JSONObject jsonObject = APIUtils.createBaseJsonObject(context);
        jsonObject.put("userid", userId);
        jsonObject.put("gender", gender);
        jsonObject.put("nickname", nickname);
        jsonObject.put("photo", photo);
        jsonObject.put("third", third);
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/account/third/login", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(CloudBlobApplication.mContext) {
            @Override
            public void onSuccess(String result) {
                loginCallback.onResult(result);
            }

            @Override
            public void onFailure(String msg) {
                loginCallback.onResult(msg);
            }
        });
    }

}
