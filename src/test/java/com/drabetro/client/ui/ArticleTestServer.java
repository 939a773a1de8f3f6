/*
 * Test helpers shared by the article, report, blog and course screen tests. start brings up a
 * content server and points the app at it, signed out. idleUntil pumps the main looper, where
 * request answers are delivered, until a condition holds. signIn uses idleUntil to wait for the
 * auth answer and then puts the returned token on the shared request instance, so every later
 * request carries it. Call start before signIn, because signIn posts to whatever domain start set.
 */
package com.drabetro.client.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * The content server stand-in for the article, report, blog and course screen tests: start it,
 * point the app at it, wait for answers on the main looper, sign in a seeded account.
 */
public final class ArticleTestServer {

    private ArticleTestServer() {
    }

    /**
     * The static context must be set before the domains are switched and requests run; the token
     * is cleared so a new test starts signed out.
     */
    public static ContentServer start(Context context) {
        ContentServer server = ContentServer.start();
        CloudBlobApplication.mContext = context;
        SwitchServerUtils.pointAllDomainsAt(context, server.url());
        CloudBlobRequest.getInstance().setToken(null);
        return server;
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, since the answers arrive from another thread.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the request thread time to deliver before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in 13800000001 and sends its token with every later request. */
    public static void signIn(Context context) {
        JSONObject body = new JSONObject();
        body.put("account", "13800000001");
        body.put("password", "123456");
        // The one-element array lets the anonymous subscriber hand its result out to the waiting
        // code.
        String[] answer = new String[1];
        CloudBlobRequest.getInstance().postJsonData("/peony/v1/auth", body.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                answer[0] = s;
            }

            @Override
            public void onFailure(String message) {
                // A failure also fills the slot, so the wait ends either way instead of running
                // out the ten seconds.
                answer[0] = message;
            }
        });
        idleUntil(() -> answer[0] != null);
        // The token sits at data.token in the auth answer, and setting it on the singleton signs
        // all later requests.
        CloudBlobRequest.getInstance().setToken(JSON.parseObject(answer[0]).getJSONObject("data").getString("token"));
    }
}
