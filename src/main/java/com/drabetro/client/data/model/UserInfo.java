/*
 * Parses a user from the login or user-info answer into flat public fields; two of them are nested
 * objects, built by DegreeInfo and Nnia only when their keys are present. The nested factories
 * have no try of their own, so userFromJSON's try catches their failures.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The signed-in (or anonymous) user as the login and user-info answers give it. Also stored as
 * JSON by field name, so it keeps a public no-argument constructor and public fields.
 */
public class UserInfo implements Serializable {
    public String userId;
    public String token;
    public String refreshToken;
    public String alias;            //昵称
    public String avatar;
    public String sign;             //签名
    public String tel;
    public String mpUserId;         //大v用户id
    public int mpStatus;            //大v认证状态，3：已认证
    public int state;
    /**
     * Named with underscores; because the object is stored as JSON by field name, renaming this
     * field changes the stored key.
     */
    public boolean is_expired;
    public boolean is_close;
    public boolean avatarReviewing;
    public boolean aliasReviewing;
    public boolean signReviewing;
    public DegreeInfo degreeInfo;
    public int fansNum;
    public int followersNum;
    public int integral;
    public int commentCount;
    public boolean showDegree;
    public boolean showTaskCenter;
    public Nnia nnia;
    public String jPushId;

    public UserInfo() {
    }

    /**
     * Returns null only for a null json. Otherwise it always returns an object, even when a read
     * fails part way; in that case every field after the failing read keeps its default.
     */
    public static UserInfo userFromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        try {
            userInfo.userId = json.getString("user_id");
            userInfo.token = json.getString("token");
            userInfo.refreshToken = json.getString("refresh_token");
            userInfo.alias = json.getString("alias");
            userInfo.avatar = json.getString("avatar");
            userInfo.sign = json.getString("sign");
            userInfo.tel = json.getString("tel");
            userInfo.mpUserId = json.getString("mp_user_id");
            // A missing mp_status reads as 0, which is not the certified state.
            userInfo.mpStatus = json.getIntValue("mp_status");
            userInfo.state = json.getIntValue("state");
            userInfo.is_expired = json.getBooleanValue("is_expired");
            userInfo.is_close = json.getBooleanValue("is_close");
            userInfo.avatarReviewing = json.getBooleanValue("avatar_reviewing");
            userInfo.aliasReviewing = json.getBooleanValue("alias_reviewing");
            userInfo.signReviewing = json.getBooleanValue("sign_reviewing");
            // degreeInfo stays null when the key is missing, so readers must check it; the same
            // holds for nnia below.
            if (json.getJSONObject("degree_info") != null) {
                userInfo.degreeInfo = DegreeInfo.createDegreeInfoFromJson(json.getJSONObject("degree_info"));
            }
            userInfo.fansNum = json.getIntValue("fans_num");
            userInfo.followersNum = json.getIntValue("followers_num");
            userInfo.integral = json.getIntValue("integral");
            userInfo.commentCount = json.getIntValue("comment_count");
            userInfo.showDegree = json.getBooleanValue("show_degree");
            userInfo.showTaskCenter = json.getBooleanValue("show_task_center");
            if (json.getJSONObject("nnia") != null) {
                userInfo.nnia = Nnia.createNniaFromJson(json.getJSONObject("nnia"));
            }
            // jpush_id is read last, so any earlier failure leaves it null.
            userInfo.jPushId = json.getString("jpush_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * The user's growth degree: its name and badge picture.
     */
    public static class DegreeInfo implements Serializable {
        public String alias;
        public String pic;

        /**
         * No try here: a failure propagates to userFromJSON, which then skips every field read
         * after degree_info.
         */
        public static DegreeInfo createDegreeInfoFromJson(JSONObject json) {
            DegreeInfo degreeInfo = new DegreeInfo();
            degreeInfo.alias = json.getString("alias");
            degreeInfo.pic = json.getString("pic");
            return degreeInfo;
        }
    }

    /**
     * The bound national network identity; state 1 is bound.
     */
    public static class Nnia implements Serializable {
        public int state;

        /**
         * A missing state reads as 0, which is not the bound state; as with DegreeInfo, failures
         * propagate to the caller.
         */
        public static Nnia createNniaFromJson(JSONObject json) {
            Nnia nnia = new Nnia();
            nnia.state = json.getIntValue("state");
            return nnia;
        }
    }
}
