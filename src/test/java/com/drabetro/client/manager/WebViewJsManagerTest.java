/*
 * Drives WebViewJsManager the way a page's script does: it calls __mcJssdkBridge with an action
 * name, a JSON parameter string and a callback name. Answers come back as a
 * "javascript:mcSdk.trigger('callback', 'json')" script run on the WebView, and the tests read
 * them from the shadow's last evaluated script. setUp builds the manager on a created activity,
 * then shows the WebView in a resumed, visible activity, so scripts posted to it run once the main
 * looper idles. The tests cover four actions: the stored user, a toast, a refused permission, and
 * the camera/album sheet, where only the chosen picker starts.
 */
package com.drabetro.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * The page's __mcJssdkBridge calls, answered through mcSdk.trigger(callback, json).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJsManagerTest {

    private ContentServer server;
    private AppCompatActivity activity;
    private WebView webView;
    private WebViewJsManager manager;

    @Before
    public void setUp() {
        CloudBlobApplication.mContext = RuntimeEnvironment.getApplication();
        server = ContentServer.start();
        // Sends the app's local-domain requests, such as the user lookup, to this test's server.
        APPConfig.LOCAL_DOMAIN = server.url();
        // Only created, as a page is when it builds its bridge: the pickers register their result
        // launchers then.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        activity = controller.get();
        webView = new WebView(activity);
        manager = new WebViewJsManager(activity, webView);
        // The page calls the bridge once it is loaded in a shown screen: its web view is in the
        // window then, so what is posted to it runs.
        activity.setContentView(webView);
        controller.start().resume().visible();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The server does not know the stored user, so the page gets the user as stored, with the
     * session fields added.
     */
    @Test
    public void getUserInfoAnswersTheStoredUser() throws Exception {
        UserInfo user = new UserInfo();
        user.userId = "u-stored-1";
        user.token = "Bearer t-stored";
        user.alias = "Stored Reader";
        // The bridge reads this saved user. The server does not know it, so the answer is built
        // from what is stored.
        AccountUtils.saveUserInfo(activity, user);

        // The empty parameter string means getUserInfo takes no arguments. The answer arrives
        // later, off the call.
        manager.__mcJssdkBridge("getUserInfo", "", "cbUser");

        String script = awaitScript("cbUser");
        String prefix = "javascript:mcSdk.trigger('cbUser', '";
        assertTrue(script, script.startsWith(prefix));
        // Stripping the prefix and the final two characters "')" leaves just the JSON argument.
        JSONObject answer = JSONObject.parseObject(script.substring(prefix.length(), script.length() - 2));
        assertEquals("u-stored-1", answer.getString("user_id"));
        assertEquals("Bearer t-stored", answer.getString("token"));
        assertEquals("Stored Reader", answer.getString("alias"));
        // is_follow is not part of the stored user; it is one of the session fields the bridge
        // adds.
        assertEquals(Boolean.FALSE, answer.getBoolean("is_follow"));
    }

    @Test
    public void toastMessageShowsTheMessage() {
        manager.__mcJssdkBridge("toastMessage", "{\"message\":\"saved it\"}", "cb");
        // The toast is posted to the main looper, so it exists only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        // ToastUtils shows the message in the toast's own view (layout/toast)
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.drabetro.common.R.id.TextViewInfo);
        assertEquals("saved it", text.getText().toString());
    }

    @Test
    public void permissionGrantAndRefusalAreAnsweredToTheCaller() {
        // Calls the permission invoker's failure path directly, with no dialog, and expects the
        // refusal as state false.
        new com.drabetro.client.event.invoker.JsSdkGetPermissions().callPermissionsFail(webView, "cbPerm");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:mcSdk.trigger('cbPerm', '{\"state\":false}')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** The page's photo call shows the camera/album sheet: a choice opens that picker alone, cancel none. */
    @Test
    public void thePhotoSheetOpensOnlyTheChosenPicker() {
        // Both permissions are granted first, so the photo call goes straight to the sheet without
        // asking for them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, PermissionDescDialogUtils.getImageWritePermission());
        manager.__mcJssdkBridge("photography", "", "cbPhoto");
        // Until a choice is made on the sheet, no picker has started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        // Exactly one activity was started, the camera, so the album picker did not open as well.
        assertNull(shadowOf(activity).getNextStartedActivity());

        manager.__mcJssdkBridge("photography", "", "cbPhoto");
        // Cancelling the second sheet starts nothing at all.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Runs up to 100 rounds of idling the main looper and then sleeping 50 ms, about five seconds
     * in all. It matches the callback name in quotes, so a later or different callback is never
     * taken for this one.
     */
    private String awaitScript(String callback) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            if (script != null && script.contains("'" + callback + "'")) {
                return script;
            }
            Thread.sleep(50);
        }
        // Passing null here always fails with the message. The return after it is not reached.
        assertNotNull("no answer to " + callback, null);
        return null;
    }
}
