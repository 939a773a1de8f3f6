package com.drabetro.client.ui.unimp;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;
import server.ContentServer;

/**
 * Mini programs: opening one downloads its package and hands it to the uni-app runtime; a mini
 * program's call reaches the app's registered module.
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
    public void anOpenDownloadsThePackageAndReachesTheRuntime() throws Exception {
        Intent intent = new Intent(context, UniMpOpenActivity.class).putExtra("appId", "__UNI__CALC01").putExtra("version", "1.0.0");
        Robolectric.buildActivity(UniMpOpenActivity.class, intent).setup();
        await("the runtime's answer", () -> ShadowLog.getLogsForTag("unimp").stream().anyMatch(l -> l.msg.startsWith("释放wgt到运行路径")));

        try (ZipInputStream wgt = new ZipInputStream(new FileInputStream(new File(context.getFilesDir(), "1.0.0__UNI__CALC01.wgt")))) {
            assertEquals("manifest.json", wgt.getNextEntry().getName());
        }
    }

    @Test
    public void aMiniProgramGetsTheUserInfoFromTheRegisteredModule() throws Exception {
        UserInfo user = UiTestServer.login(context);
        ((CloudBlobApplication) context).initThirdSDK();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UniSDKInstance miniProgram = new UniSDKInstance(screen);
        Object[] answer = new Object[1];
        miniProgram.callModule("UniSdkModule", "asyncFunc", JSON.parseObject("{\"key\":\"getUserInfo\"}"), (UniJSCallback) data -> answer[0] = data);

        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity userInfo = Robolectric.buildActivity(UniGetUserInfoActivity.class, request.intent).setup().get();
        miniProgram.onActivityResult(request.requestCode, shadowOf(userInfo).getResultCode(), shadowOf(userInfo).getResultIntent());

        assertEquals(user.userId, ((JSONObject) answer[0]).getJSONObject("data").getString("user_id"));
    }
}
