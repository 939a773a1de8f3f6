/*
 * Keeps the signed-in user's record in memory and in SharedPreferences under one key, and answers
 * account questions from it. getUserInfo is the entry point for every reader: it returns the
 * static cache, or on first use parses the stored JSON into UserInfo and caches it. saveUserInfo
 * replaces the record, refreshUserInfo merges server fields into the cached one, and both write
 * the result back as JSON. clearUserInfo empties both storage and the cache. A stored record with
 * an empty token is treated as absent and wiped when it is loaded.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.jg.PushConfig;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.SharedPreferencesHelper;

/**
 * 账户信息Util类
 */
public class AccountUtils {
    /**
     * Process-wide cache shared by every method; null means not loaded yet or cleared, so the next
     * getUserInfo reads storage again.
     */
    private static UserInfo mUserInfo;

    /**
     * 判断用户是否登陆
     *
     * @param context
     * @return 已登陆返回true 未登陆返回false
     */
    public static boolean isLogin(Context context) {
        UserInfo userInfo = getUserInfo(context);

        if (userInfo == null) {
            return false;
        }

        // A null userId also counts as logged in, because ANONYMOUS.equals(null) is false; for
        // example userId "anonymous" gives false and "1024" gives true.
        return !ANONYMOUS.equals(userInfo.userId);
    }

    /**
     * 获取头像的url
     *
     * @param context
     * @return
     */
    public static String getAvatar(Context context) {
        // Each getter here loads through getUserInfo, so the first call may hit storage, and each
        // returns null when no valid record exists.
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.avatar;
        }
        return null;
    }

    public static String getAlias(Context context) {
        UserInfo userInfo = getUserInfo(context);

        if (userInfo != null) {
            return userInfo.alias;
        }
        return null;
    }

    public static String getSign(Context context) {
        UserInfo userInfo = getUserInfo(context);

        if (userInfo != null) {
            return userInfo.sign;
        }
        return null;
    }

    /**
     * 存储的用户信息的key
     */
    private static final String KEY_USER_INFO = "user_info";

    /**
     * 清空用户信息
     *
     * @param context
     */
    public static void clearUserInfo(Context context) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        // Writes an empty string rather than removing the key, which getUserInfo reads as no
        // record; dropping the cache too stops a later read from returning the old user.
        preferences.saveKey(KEY_USER_INFO, "");
        mUserInfo = null;
    }

    /**
     * 用接口更新用户信息
     *
     * @param context
     * @param userInfo
     */
    public static synchronized void refreshUserInfo(Context context, UserInfo userInfo) {
        // Merges only when both a cached record and new data exist. The cache is not loaded from
        // storage first, so if nothing has been read yet the incoming object is adopted whole
        // through the else branch.
        if (mUserInfo != null && userInfo != null) {
            // Token and avatar keep their old values when the incoming ones are empty; every other
            // listed field is overwritten even with null or false, and unlisted fields such as
            // userId and jPushId are kept.
            if (!TextUtils.isEmpty(userInfo.token)) {
                mUserInfo.token = userInfo.token;
            }
            mUserInfo.alias = userInfo.alias;
            mUserInfo.sign = userInfo.sign;
            mUserInfo.mpUserId = userInfo.mpUserId;
            mUserInfo.mpStatus = userInfo.mpStatus;
            mUserInfo.state = userInfo.state;
            mUserInfo.is_expired = userInfo.is_expired;
            mUserInfo.is_close = userInfo.is_close;
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                mUserInfo.avatar = userInfo.avatar;
            }
            mUserInfo.tel = userInfo.tel;
            mUserInfo.avatarReviewing = userInfo.avatarReviewing;
            mUserInfo.aliasReviewing = userInfo.aliasReviewing;
            mUserInfo.signReviewing = userInfo.signReviewing;
            mUserInfo.degreeInfo = userInfo.degreeInfo;
            mUserInfo.fansNum = userInfo.fansNum;
            mUserInfo.followersNum = userInfo.followersNum;
            mUserInfo.integral = userInfo.integral;
            mUserInfo.commentCount = userInfo.commentCount;
            mUserInfo.showDegree = userInfo.showDegree;
            mUserInfo.showTaskCenter = userInfo.showTaskCenter;
            mUserInfo.nnia = userInfo.nnia;
        } else if (mUserInfo == null) {
            mUserInfo = userInfo;
        }
        // If serialization throws, value stays null and that null is passed to saveKey.
        String value = null;
        try {
            value = FastJsonTools.createJsonString(mUserInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        preferences.saveKey(KEY_USER_INFO, value);
    }


    /**
     * 存储用户信息
     *
     * @param context
     * @param userInfo
     */
    public static synchronized void saveUserInfo(Context context, UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // The push alias is registered from jPushId on every save, before the record is persisted.
        PushConfig.setJPushAlias(context, userInfo.jPushId);
        String value = null;
        try {
            value = FastJsonTools.createJsonString(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's object itself becomes the cache, so later changes to it are seen by all
        // readers and by the next refreshUserInfo write.
        mUserInfo = userInfo;

        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        preferences.saveKey(KEY_USER_INFO, value);
    }

    /**
     * 获用户信息的Json串
     *
     * @param context
     * @return 用户信息的Json串
     */
    public static String getUserInfoJson(Context context) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);

        // Returns the raw stored JSON and bypasses the cache, with an empty string as the default
        // when the key is absent.
        return preferences.getKeyStringValue(KEY_USER_INFO, "");
    }

    /**
     * 用于游客登录
     */
    public static final String ANONYMOUS = "anonymous";

    /**
     * 获取用户信息
     *
     * @param context
     * @return 用户信息
     */
    public static UserInfo getUserInfo(Context context) {
        if (mUserInfo != null) {
            return mUserInfo;
        }

        // Reached only on a cache miss; empty stored JSON, including what clearUserInfo writes,
        // means no user.
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context.getApplicationContext());

        String userInfoJson = preferences.getKeyStringValue(KEY_USER_INFO, "");
        if (TextUtils.isEmpty(userInfoJson)) {
            return null;
        }

        // A parse failure is swallowed, which leaves mUserInfo null so null is returned.
        try {
            mUserInfo = FastJsonTools.createJsonBean(userInfoJson, UserInfo.class);
        } catch (Exception ignored) {

        }
        // A record without a token is invalid: storage is wiped and null returned, so isLogin
        // reports false and later calls do not parse it again.
        if (mUserInfo != null && TextUtils.isEmpty(mUserInfo.token)) {
            clearUserInfo(context);
            return null;
        }

        return mUserInfo;
    }

    /**
     * 积分任务中心是否可用
     *
     * @param context
     * @return
     */
    public static boolean isTaskCenterAvailable(Context context) {
        // No record gives false; otherwise the stored showTaskCenter flag decides.
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        return userInfo.showTaskCenter;
    }

    public static String getMobile(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.tel;
        }
        return null;
    }

    public static String getToken(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.token;
        }
        return null;
    }

    public static String getJPushId(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.jPushId;
        }
        return null;
    }

    public static String getUserId(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.userId;
        }
        return null;
    }

    public static String getMpUserId(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.mpUserId;
        }
        return null;
    }

    public static boolean isMp(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return false;
        }

        // A user counts as mp when mpUserId is non-empty; null or an empty string gives false.
        return !TextUtils.isEmpty(userInfo.mpUserId);

    }

    public static boolean isYourSelf(Context context, String mpUserId) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        // False when there is no record or the given id is empty; otherwise this is an exact,
        // case-sensitive match against the stored mpUserId.
        if (mpUserId == null || TextUtils.isEmpty(mpUserId)) {
            return false;
        }
        return mpUserId.equals(userInfo.mpUserId);
    }


    public static boolean isYourSelfReporter(Context context, String userid) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        if (userid == null || TextUtils.isEmpty(userid)) {
            return false;
        }
        // Same rule as isYourSelf, but the id is compared with userId instead of mpUserId.
        return userid.equals(userInfo.userId);
    }
}
