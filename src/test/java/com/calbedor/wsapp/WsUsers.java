/*
 * Creates a user through a background save and blocks on WsTest.waitFor until the save callback
 * fires. login then signs that user in by phone number and password and blocks again until the
 * login callback delivers a user.
 */
package com.calbedor.wsapp;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.calbedor.wsapp.entity.User;

/**
 * Users of the LeanCloud stand-in for the tests: one with a phone and password, logged in or not.
 */
public final class WsUsers {
    private WsUsers() {
    }

    public static void register(String phone, String password) {
        final boolean[] done = {false};
        User user = new User();
        user.put("mobilePhoneNumber", phone);
        user.put("password", password);
        // The nickname takes the digits after the seventh character, e.g. "13500000011" gives
        // "user0011". A phone of seven characters or fewer makes substring throw.
        user.setNickName("user" + phone.substring(7));
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // This is set whether or not e is null, so a failed save still ends the wait.
                done[0] = true;
            }
        });
        WsTest.waitFor(() -> done[0]);
    }

    public static User login(String phone, String password) {
        register(phone, password);
        final User[] out = {null};
        AVUser.loginByMobilePhoneNumberInBackground(phone, password, new LogInCallback<User>() {
            @Override
            public void done(User user, AVException e) {
                out[0] = user;
            }
        }, User.class);
        // The wait is only for a non-null user, so a failed login leaves out[0] null and waitFor
        // fails after ten seconds.
        WsTest.waitFor(() -> out[0] != null);
        return out[0];
    }
}
