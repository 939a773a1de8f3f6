/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud.AVUser), which no registry serves: a user kept in
 * the stand-in store (class "_User"), and the session of the user logged in, which lasts as long as
 * the process. Login by phone checks the password stored with the user of that "mobilePhoneNumber";
 * login with a third-party account finds the user holding that account's id, or makes one. Only the
 * logged-in user can be saved again.
 */
package com.avos.avoscloud;

import android.os.Parcel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AVUser extends AVObject {

    private static AVUser currentUser;

    public AVUser() {
        super();
        className = "_User";
    }

    public AVUser(Parcel in) {
        super(in);
    }

    /** The token of a third-party account (snsType: "weixin", "qq", "weibo") and its user id there. */
    public static class AVThirdPartyUserAuth {
        final String accessToken;
        final String expiredAt;
        final String snsType;
        final String userId;

        public AVThirdPartyUserAuth(String accessToken, String expiredAt, String snsType, String userId) {
            this.accessToken = accessToken;
            this.expiredAt = expiredAt;
            this.snsType = snsType;
            this.userId = userId;
        }
    }

    public static AVUser getCurrentUser() {
        return currentUser;
    }

    /** The logged-in user as an object of the given class (which from then on is the session's user). */
    public static <T extends AVUser> T getCurrentUser(Class<T> clazz) {
        if (currentUser == null) {
            return null;
        }
        if (!clazz.isInstance(currentUser)) {
            currentUser = copy(currentUser, clazz);
        }
        return clazz.cast(currentUser);
    }

    public static void logOut() {
        currentUser = null;
    }

    @Override
    void checkSave() throws AVException {
        if (objectId != null && (currentUser == null || !objectId.equals(currentUser.objectId))) {
            throw new AVException(AVException.SESSION_MISSING, "A user can only be changed while logged in as that user.");
        }
    }

    /** No SMS service is built in: the request answers that it is absent. */
    public static void requestPasswordResetBySmsCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                callback.done(new AVException(AVException.OTHER_CAUSE, "The SMS service is absent in this build."));
            }
        });
    }

    public static <T extends AVUser> void loginByMobilePhoneNumberInBackground(final String phone, final String password,
                                                                              final LogInCallback<T> callback, final Class<T> clazz) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                for (AVStore.Record record : AVStore.table("_User").values()) {
                    if (phone.equals(record.data.get("mobilePhoneNumber"))) {
                        if (password.equals(record.data.get("password"))) {
                            callback.done(logIn(record, clazz), null);
                        } else {
                            callback.done(null, new AVException(AVException.USERNAME_PASSWORD_MISMATCH, "The username and password mismatch."));
                        }
                        return;
                    }
                }
                callback.done(null, new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user."));
            }
        });
    }

    /**
     * Logs in the user holding this third-party account (kept under "authData", by snsType), making
     * that user on the first login; the account's token is stored with it.
     */
    public static <T extends AVUser> void loginWithAuthData(final Class<T> clazz, final AVThirdPartyUserAuth auth,
                                                            final LogInCallback<T> callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> account = new HashMap<>();
                account.put("uid", auth.userId);
                account.put("access_token", auth.accessToken);
                account.put("expires_at", auth.expiredAt);
                AVStore.Record found = null;
                for (AVStore.Record record : AVStore.table("_User").values()) {
                    Object authData = record.data.get("authData");
                    if (authData instanceof Map) {
                        Object known = ((Map<?, ?>) authData).get(auth.snsType);
                        if (known instanceof Map && auth.userId.equals(((Map<?, ?>) known).get("uid"))) {
                            found = record;
                            ((Map<String, Object>) authData).put(auth.snsType, account);
                            break;
                        }
                    }
                }
                try {
                    if (found == null) {
                        AVUser user = new AVUser();
                        Map<String, Object> authData = new HashMap<>();
                        authData.put(auth.snsType, account);
                        user.put("authData", authData);
                        AVStore.save(user);
                        found = AVStore.find("_User", user.objectId);
                    }
                    callback.done(logIn(found, clazz), null);
                } catch (AVException e) {
                    callback.done(null, e);
                }
            }
        });
    }

    private static <T extends AVUser> T logIn(AVStore.Record record, Class<T> clazz) {
        currentUser = copy(AVStore.materialize(record, Collections.<String>emptySet()), clazz);
        return clazz.cast(currentUser);
    }
}
