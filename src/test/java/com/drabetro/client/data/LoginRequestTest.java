/*
 * Runs LoginRequest against a ContentServer started fresh for each test. setUp points all domains
 * at the server and clears the kept account and the client token; tearDown clears the token and
 * stops the server. Every request goes through await, which idles the main looper until the
 * callback comes and parses its result as JSON. The tests cover the SMS-code login, a refused
 * code, the token needed to read the account, the token surviving a new client instance, and an
 * anonymous login whose token then works for logging out.
 */
package com.drabetro.client.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.ui.login.LoginPresent;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import server.ContentServer;

/**
 * Logging in through the first commit's LoginRequest against the content server stand-in: GET with
 * Params (the SMS code), POST JSON (the login) and the token sent after setToken.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private static final String TEL = "13800000001";

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        server = ContentServer.start();
        context = RuntimeEnvironment.getApplication();
        // Places the application context directly in the static CloudBlobApplication.mContext
        // field.
        CloudBlobApplication.mContext = context;
        // A fresh install: no user kept from another test (refreshUserInfo merges into the kept one)
        AccountUtils.clearUserInfo(context);
        SwitchServerUtils.pointAllDomainsAt(context, server.url());
        // The client is a singleton shared by all tests, so without this a token set by one test
        // would reach the next.
        CloudBlobRequest.getInstance().setToken(null);
    }

    @After
    public void tearDown() {
        CloudBlobRequest.getInstance().setToken(null);
        server.stop();
    }

    /** Runs the request and waits on the main looper for the callback's result. */
    static JSONObject await(Consumer<LoginPresent.LoginCallback> request) {
        // One-element arrays hold the result and the flag, because the lambda can only write
        // through effectively final locals.
        String[] result = new String[1];
        boolean[] called = new boolean[1];
        request.accept(r -> {
            result[0] = r;
            called[0] = true;
        });
        // Polls for at most 10000 ms of real time. Each round idles the main looper so a callback
        // posted there can run, then sleeps 10 ms to give the request's threads time.
        long end = System.currentTimeMillis() + 10000;
        while (!called[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!called[0]) {
            throw new AssertionError("no callback");
        }
        return JSON.parseObject(result[0]);
    }

    @Test
    public void theSentCodeLogsIn() {
        LoginRequest request = LoginRequest.getInstance(context);
        JSONObject sent = await(cb -> request.sendSMSCode(LoginRequest.SMS_CODE_TYPE_2, TEL, "ticket", cb));
        assertEquals(0, sent.getIntValue("code"));
        // Reads back the code the server recorded for this number, the way a user would read the
        // SMS.
        String code = ContentServer.sentCode(TEL);
        assertNotNull(code);

        JSONObject login = await(cb -> request.phoneLogin(TEL, code, cb));
        assertEquals(0, login.getIntValue("code"));
        UserInfo user = UserInfo.userFromJSON(login.getJSONObject("data"));
        assertFalse(user.token == null || user.token.isEmpty());
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginRequest request = LoginRequest.getInstance(context);
        await(cb -> request.sendSMSCode(LoginRequest.SMS_CODE_TYPE_2, TEL, "ticket", cb));
        // Picks a code that surely differs from the one sent: if the server sent 000000 the test
        // tries 111111, otherwise it tries 000000.
        String wrong = "000000".equals(ContentServer.sentCode(TEL)) ? "111111" : "000000";

        JSONObject login = await(cb -> request.phoneLogin(TEL, wrong, cb));
        assertNotEquals(0, login.getIntValue("code"));
        assertNotNull(login.getString("message"));
    }

    @Test
    public void theAccountIsReadOnlyWithTheTokenSet() {
        LoginRequest request = LoginRequest.getInstance(context);
        JSONObject login = await(cb -> request.passwordLogin(TEL, "123456", cb));
        assertEquals(0, login.getIntValue("code"));
        UserInfo user = UserInfo.userFromJSON(login.getJSONObject("data"));
        // Stores the account locally but sets no token on the client, so the next request goes out
        // without one.
        AccountUtils.refreshUserInfo(context, user);

        // cb::onResult adapts the login callback to the callback type that getUserInfo takes.
        JSONObject without = await(cb -> request.getUserInfo(cb::onResult));
        assertNotEquals(0, without.getIntValue("code"));

        CloudBlobRequest.getInstance().setToken(user.token);
        JSONObject with = await(cb -> request.getUserInfo(cb::onResult));
        assertEquals(0, with.getIntValue("code"));
        assertEquals(user.userId, UserInfo.userFromJSON(with.getJSONObject("data")).userId);
    }

    @Test
    public void theTokenOutlivesARestart() throws Exception {
        LoginRequest request = LoginRequest.getInstance(context);
        JSONObject login = await(cb -> request.passwordLogin(TEL, "123456", cb));
        UserInfo user = UserInfo.userFromJSON(login.getJSONObject("data"));
        AccountUtils.refreshUserInfo(context, user);
        CloudBlobRequest.getInstance().setToken(user.token);

        // A new process starts with a new client; SplashActivity's account check sets no token
        java.lang.reflect.Field instance = CloudBlobRequest.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        JSONObject check = await(cb -> request.getUserInfo(cb::onResult));
        assertEquals(0, check.getIntValue("code"));
    }

    @Test
    public void anAnonymousLoginInstallsItsToken() {
        LoginRequest request = LoginRequest.getInstance(context);
        String[] token = new String[1];
        // The token reaches this consumer; the call to cb.onResult with an empty object serves
        // only to end the wait in await.
        await(cb -> request.anonymousLogin(t -> {
            token[0] = t;
            cb.onResult("{}");
        }));
        assertNotNull(token[0]);
        // The installed token is a session of the server: logging out with it succeeds
        JSONObject logout = await(request::loginOut);
        assertEquals(0, logout.getIntValue("code"));
    }
}
