package com.drabetro.ctmediacloud;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The member requests of the older cloud screens: a list's further news, picture and SMS codes,
 * code checks and account cancellation. Each answer's data is parsed into the given entity class;
 * a code other than 0 reaches onFailure with the server's message.
 */
public class CTMediaCloudRequest {
    private static CTMediaCloudRequest INSTANCE;

    public static synchronized CTMediaCloudRequest getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CTMediaCloudRequest();
        }
        return INSTANCE;
    }

    public <T> void requestMoreNewsList(String memberId, String listId, int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("member_id", memberId);
        jsonObject.put("list_id", listId);
        jsonObject.put("page", page);
        jsonObject.put("pagesize", pageSize);
        post("/peony/v1/member/news/more", jsonObject, cls, subscriber);
    }

    /** Asks for a picture code for account; the answer's image is a PNG, in Base64. */
    public <T> void requestPictureCode(String account, Class<T> cls, CmsSubscriber<T> subscriber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        post("/peony/v1/member/captcha/picture", jsonObject, cls, subscriber);
    }

    /** Sends an SMS code to account once the picture code captcha is given; the server checks it. */
    public <T> void requestMemberCaptcha2(String account, String captcha, Class<T> cls, CmsSubscriber<T> subscriber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("captcha", captcha);
        post("/peony/v1/member/captcha", jsonObject, cls, subscriber);
    }

    /** Checks the SMS code before a password change; the answer's check is the change ticket. */
    public <T> void checkChangePswCode(String account, String password, String memberId, int checkState, String code, String mobile, String email, Class<T> cls, CmsSubscriber<T> subscriber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("password", password);
        jsonObject.put("member_id", memberId);
        jsonObject.put("check_state", checkState);
        jsonObject.put("code", code);
        jsonObject.put("mobile", mobile);
        jsonObject.put("email", email);
        post("/peony/v1/member/password/check", jsonObject, cls, subscriber);
    }

    /** Checks password and SMS code before the account is cancelled. */
    public <T> void checkDestroyCode(String password, String memberId, String code, String mobile, Class<T> cls, CmsSubscriber<T> subscriber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("password", password);
        jsonObject.put("member_id", memberId);
        jsonObject.put("code", code);
        jsonObject.put("mobile", mobile);
        post("/peony/v1/member/destroy/check", jsonObject, cls, subscriber);
    }

    public <T> void requestCancelAccount(String memberId, Class<T> cls, CmsSubscriber<T> subscriber) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("member_id", memberId);
        post("/peony/v1/member/cancel", jsonObject, cls, subscriber);
    }

    private <T> void post(String path, JSONObject body, Class<T> cls, CmsSubscriber<T> subscriber) {
        CloudBlobRequest.getInstance().postJsonData(path, body.toJSONString(), cls, subscriber);
    }
}
