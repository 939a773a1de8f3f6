/*
 * Checks CloudBlobRequest and CTMediaCloudRequest end to end over HTTP, against a ContentServer
 * that each test starts on a local port. setUp points every app domain at that server, sets the
 * static application context and clears the token the request singleton keeps. tearDown clears the
 * token again, so no test inherits another's. Callbacks are collected by Result, a CmsSubscriber
 * that records the data, the failure message and the thread. waitFor drives the main looper until
 * a flag turns true. The kick-line case listens on the org.greenrobot EventBus with @Subscribe, a
 * different bus package from the one the cancellation test uses.
 */
package com.drabetro.ctmediacloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.KickLineEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * The call forms no first-commit request class goes through (an explicit base URL, tjData, an
 * entity class), and what the client does with failures, against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBlobRequestTest {
    private ContentServer server;
    private Context context;

    /** The shape of /peony/v1/member/captcha's data. */
    public static class SentCode {
        /**
         * Expected to be filled from the account key of the answer's data when this class is
         * passed as the entity, so the test can check which number the code went to.
         */
        public String account;
    }

    /** Records what a CmsSubscriber was told and on which thread. */
    static class Result<T> extends CmsSubscriber<T> {
        /**
         * Set by onSuccess; stays null when the request failed.
         */
        T data;
        String failure;
        boolean done;
        boolean onMainThread;

        Result(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(T t) {
            data = t;
            finish();
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            finish();
        }

        private void finish() {
            // Looper.myLooper() gives null on a thread without a looper, which counts here as not
            // the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            // The flag waitFor polls. It is set last, after the outcome and the thread have been
            // recorded.
            done = true;
        }
    }

    public static class KickLineListener {
        /**
         * The number of KickLineEvent posts seen while registered; the kick-line test expects
         * exactly one.
         */
        int count;

        @Subscribe
        public void onEvent(KickLineEvent event) {
            count++;
        }
    }

    @Before
    public void setUp() {
        server = ContentServer.start();
        context = RuntimeEnvironment.getApplication();
        CloudBlobApplication.mContext = context;
        SwitchServerUtils.pointAllDomainsAt(context, server.url());
        // The singleton keeps its token across tests, so it is reset here and again in tearDown.
        // Only the kick-line test sets one.
        CloudBlobRequest.getInstance().setToken(null);
    }

    @After
    public void tearDown() {
        CloudBlobRequest.getInstance().setToken(null);
        server.stop();
    }

    /**
     * Polls for up to 10 seconds, 10 ms apart. Each pass idles the main looper, so callbacks
     * posted to the main thread get delivered and can flip the condition. A timeout or an
     * interrupted sleep fails the test with an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void anExplicitBaseUrlIsUsedInsteadOfTheApiDomain() {
        // Port 1 on localhost is an address the test expects to refuse connections, so a success
        // can only come from the explicit base URL passed below.
        SwitchServerUtils.pointAllDomainsAt(context, "http://127.0.0.1:1");
        Result<String> result = new Result<>(context);
        // server.url() is given as the base URL the path goes under. String.class asks for the raw
        // answer text, which is parsed below.
        CloudBlobRequest.getInstance().getData("/peony/v3/subsite/groups", new Params(), server.url(), String.class, result);
        waitFor(() -> result.done);
        assertNull(result.failure);
        // A code of 0 in the raw answer is the server's success answer.
        assertEquals(0, JSON.parseObject(result.data).getIntValue("code"));
    }

    @Test
    public void anUnreachableServerGivesAMessageOnTheMainThread() {
        SwitchServerUtils.pointAllDomainsAt(context, "http://127.0.0.1:1");
        Result<String> result = new Result<>(context);
        // No base URL this time, so the request goes to the unreachable domain set above.
        CloudBlobRequest.getInstance().getData("/peony/v1/search/hot-words", new Params(), String.class, result);
        waitFor(() -> result.done);
        assertEquals(CloudBlobRequest.NETWORK_ERROR, result.failure);
        // The failure message must be delivered on the main thread.
        assertTrue(result.onMainThread);
    }

    @Test
    public void tjDataHitsTheAbsoluteUrlWithItsParams() {
        Params params = new Params();
        params.put("ad_id", "a1");
        // tjData takes the absolute URL as it is and has no callback, so the test watches the
        // server's records instead.
        CloudBlobRequest.getInstance().tjData(server.url() + "/tj/start", params);
        // records() returns a fresh copy on each call. Each poll therefore checks everything that
        // has arrived so far for a record whose params carry ad_id a1.
        waitFor(() -> {
            for (JSONObject record : server.records()) {
                if ("a1".equals(record.getJSONObject("params").getString("ad_id"))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void anEntityClassGetsTheParsedDataOrTheServersMessage() {
        Result<JSONObject> picture = new Result<>(context);
        // Asking for a picture code first makes the server hold one for the number, which the next
        // call needs.
        CTMediaCloudRequest.getInstance().requestPictureCode("13800000001", JSONObject.class, picture);
        waitFor(() -> picture.done);
        Result<SentCode> sent = new Result<>(context);
        // The code passed here is the one the server drew, read back through pictureCode, so this
        // request is expected to succeed.
        CTMediaCloudRequest.getInstance().requestMemberCaptcha2("13800000001", server.pictureCode("13800000001"), SentCode.class, sent);
        waitFor(() -> sent.done);
        assertNull(sent.failure);
        assertEquals("13800000001", sent.data.account);

        Result<SentCode> refused = new Result<>(context);
        // A null picture code is refused, so data stays null and a failure message is given.
        CTMediaCloudRequest.getInstance().requestMemberCaptcha2("13800000001", null, SentCode.class, refused);
        waitFor(() -> refused.done);
        assertNull(refused.data);
        assertNotNull(refused.failure);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsPostsKickLine() {
        KickLineListener listener = new KickLineListener();
        EventBus.getDefault().register(listener);
        try {
            // A token the server never issued, so the like below is expected to be answered with
            // code 401.
            CloudBlobRequest.getInstance().setToken("Bearer 0000");
            // A one-element array lets the lambda store the answer text; the test waits for it to
            // be non-null.
            String[] answer = new String[1];
            DetailRequest.getInstance(context).like(false, true, false, "n1", null, r -> answer[0] = r);
            waitFor(() -> answer[0] != null);
            assertEquals(401, JSON.parseObject(answer[0]).getIntValue("code"));
            // Exactly one KickLineEvent is expected from the single 401 answer.
            assertEquals(1, listener.count);
        } finally {
            // Unregistered in finally, so a failing assertion doesn't leave the listener on the
            // default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }
}
