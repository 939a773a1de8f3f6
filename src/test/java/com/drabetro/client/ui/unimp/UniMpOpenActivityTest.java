/*
 * Each test calls initThirdSDK before touching the mini-program SDK. The open test passes appId
 * and version to UniMpOpenActivity and waits for that screen to finish. It then reads the released
 * manifest under the SDK's base path and the instance kept in mUniMPCaches. askUserInfo makes the
 * module call through a UniSDKInstance and captures the activity the module starts for a result.
 * It runs UniGetUserInfoActivity with that intent and feeds its result back through
 * onActivityResult, whose callback fills the answer.
 */
package com.drabetro.client.ui.unimp;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import server.ContentServer;

/**
 * Mini programs: opening one downloads its package, releases it, keeps the opened instance and
 * closes the loading screen; a mini program's call reaches the app's registered module.
 */
@RunWith(RobolectricTestRunner.class)
public class UniMpOpenActivityTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = UiTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anOpenReleasesThePackageKeepsTheInstanceAndCloses() throws Exception {
        // Logs in before the open, as a user is present when the mini program starts.
        UiTestServer.login(context);
        ((CloudBlobApplication) context).initThirdSDK();
        Intent intent = new Intent(context, UniMpOpenActivity.class).putExtra("appId", "__UNI__CALC01").putExtra("version", "1.0.0");
        Activity screen = Robolectric.buildActivity(UniMpOpenActivity.class, intent).setup().get();
        // The loading screen finishing is the sign that the open has completed.
        await("the loading screen closing", screen::isFinishing);

        // The package is released into a folder named by its appId under the SDK's base path; the
        // manifest name shows the server's package was unpacked.
        File manifest = new File(DCUniMPSDK.getInstance().getAppBasePath(context), "__UNI__CALC01/manifest.json");
        assertEquals("Calculator", JSON.parseObject(new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8)).getString("name"));
        // The cache is keyed by appId; a missing entry throws here instead of failing the
        // assertion.
        assertTrue(CloudBlobApplication.mUniMPCaches.get("__UNI__CALC01").isRuning());
    }

    @Test
    public void aMiniProgramGetsTheUserInfoFromTheRegisteredModule() throws Exception {
        UserInfo user = UiTestServer.login(context);
        // The user_id in the answer's data must be the logged-in user's id.
        assertEquals(user.userId, askUserInfo().getJSONObject("data").getString("user_id"));
    }

    @Test
    public void aMiniProgramGetsAnEmptyUserInfoWhenNoOneIsLoggedIn() throws Exception {
        JSONObject answer = askUserInfo();
        assertEquals(0, answer.getIntValue("code"));
        // Without a user the answer still has code 0 and a data object, but no user_id; a null
        // data object would throw here.
        assertNull(answer.getJSONObject("data").getString("user_id"));
    }

    /** A mini program asks the registered module for the user info, which its own screen answers. */
    private JSONObject askUserInfo() throws Exception {
        ((CloudBlobApplication) context).initThirdSDK();
        // A plain Activity serves as the mini program's host screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UniSDKInstance miniProgram = new UniSDKInstance(screen);
        Object[] answer = new Object[1];
        // The callback stores whatever data the module passes back, read after the result is
        // delivered.
        miniProgram.callModule("UniSdkModule", "asyncFunc", JSON.parseObject("{\"key\":\"getUserInfo\"}"), (UniJSCallback) data -> answer[0] = data);

        // The module answers by starting an activity for a result; the request is captured because
        // Robolectric does not run it.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity userInfo = Robolectric.buildActivity(UniGetUserInfoActivity.class, request.intent).setup().get();
        // The captured requestCode is handed back so the instance can match the result to the
        // pending call.
        miniProgram.onActivityResult(request.requestCode, shadowOf(userInfo).getResultCode(), shadowOf(userInfo).getResultIntent());
        return (JSONObject) answer[0];
    }
}
