/*
 * Shared setup for the screen tests. start resets the singletons and the stored user, starts a
 * content server, points every domain at it and clears the token. await pumps the main looper in
 * steps, with its clock moving, until a condition holds. login signs in through LoginRequest and
 * stores both the user and the token, as the password screen does. Call start first: it nulls the
 * cached LoginRequest instance, so the next getInstance in login is built on this test's context.
 */
package com.drabetro.client.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.HMacSHA256Utils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * What the screen tests share: the content server stand-in with every domain pointed at it, a
 * wait for the answers (delivered on the main looper), and a login with a seeded account.
 */
public final class UiTestServer {

    /**
     * These are the credentials of the account the server is seeded with. login uses them when
     * none are given.
     */
    public static final String TEL = "13800000001";
    public static final String PASSWORD = "123456";

    private UiTestServer() {
    }

    /**
     * Order matters here: the context is set first, so singletons rebuilt afterwards and the user
     * clearing use this test's context and preferences.
     */
    public static ContentServer start(Context context) {
        CloudBlobApplication.mContext = context;
        // The singletons keep the context (and the stored preferences) of the test that made them.
        forget(LoginRequest.class, "INSTANCE");
        forget(SharedPreferencesHelper.class, "instance");
        AccountUtils.clearUserInfo(context);
        ContentServer server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(context, server.url());
        CloudBlobRequest.getInstance().setToken(null);
        return server;
    }

    /**
     * Uses reflection to null a static field, so the class's next getInstance builds a new
     * instance. A missing or inaccessible field fails the setup as IllegalStateException.
     */
    private static void forget(Class<?> cls, String field) {
        try {
            Field instance = cls.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs 200 rounds of 25 ms on the looper clock plus 25 ms of real sleep, about 5 s of looper
     * time and 10 s of real time, before failing with the label. An interrupt is re-flagged and
     * the loop goes on.
     */
    public static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            // lets the main looper's clock run, so delayed steps (timers, delayed finish) happen too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("no answer: " + what);
    }

    /**
     * Logs the seeded account in as the password screen does, and keeps the user and the token.
     */
    public static UserInfo login(Context context) {
        return login(context, TEL, PASSWORD);
    }

    public static UserInfo login(Context context, String tel, String password) {
        UserInfo[] user = new UserInfo[1];
        // The password is sent as its hmacSHA256 digest under the key given here, not in plain
        // text.
        LoginRequest.getInstance(context).passwordLogin(tel, HMacSHA256Utils.hmacSHA256("YOUR_HMAC_KEY", password), result -> {
            // The whole callback runs on the main looper inside await's idle step. So by the time
            // await sees user[0], the user is saved and the token is set too.
            user[0] = UserInfo.userFromJSON(JSON.parseObject(result).getJSONObject("data"));
            AccountUtils.saveUserInfo(context, user[0]);
            CloudBlobRequest.getInstance().setToken(user[0].token);
        });
        await("login", () -> user[0] != null);
        return user[0];
    }
}
