/*
 * Robolectric tests for the web screens: `LinkActivity`, `CaptchaVcodeActivity` and
 * `StateActivity`. `ScreenTestSupport` starts a `ContentServer` before each test and stops it
 * after. The tests check the loaded URL, the "next" button of a link item, and the captcha ticket
 * coming back through the "MediaClient" bridge. They also check the confirm-before-back dialog,
 * that the bridge gives user info only to pages on the test server, and the geolocation prompt and
 * URL override. The captcha test registers this object on the default `EventBus`, and `onCaptcha`
 * stores the posted event in `captcha`.
 */
package com.drabetro.client.ui.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.ui.start.ScreenTestSupport;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.title.TitleView;
import com.drabetro.ctmediacloud.config.CaptchaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
    private ContentServer server;
    /**
     * Stays null until `onCaptcha` receives an event. It is only filled while this object is
     * registered on the default bus.
     */
    private CaptchaEvent captcha;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        // Unregistering in `tearDown` ends the registration made in the captcha test.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCaptcha(CaptchaEvent event) {
        // Called by `EventBus` for each `CaptchaEvent` posted while registered. The latest one
        // replaces any earlier value.
        captcha = event;
    }

    @Test
    public void thePageIsLoaded() {
        String url = server.url() + "/share/1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class);
        intent.putExtra("linkUrl", url);
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The last URL loaded into the web view is expected to be exactly the "linkUrl" extra.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /** A link item opened from a list: once its detail names the next item, "next" opens that item in its place. */
    @Test
    public void nextOpensTheFollowingItem() {
        DetailParams params = new DetailParams();
        params.postId = "18";
        params.contentType = "link";
        params.url = server.url() + "/davmu/nav?weather";
        // The detail is started through `ActivityUtils` so the test picks up the real routing. The
        // intent it records is then used to build the `LinkActivity` for post "18".
        ActivityUtils.startDetailActivity(RuntimeEnvironment.getApplication(), new Intent(), params);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, opened).setup().get();
        TextView next = ((TitleView) activity.findViewById(R.id.titleView)).getNextView();
        // "next" only becomes visible once the item's detail has named a following item, so the
        // test waits for that.
        ScreenTestSupport.await("the next button", () -> next.getVisibility() == View.VISIBLE);

        next.performClick();
        // The click is expected to start another `LinkActivity` for post "19" and to finish this
        // one, so the new item replaces it.
        Intent following = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), following.getComponent().getClassName());
        assertEquals("19", following.getStringExtra("postId"));
        assertTrue(activity.isFinishing());
    }

    /** The captcha page hands its ticket to the app through the bridge, and the screen closes. */
    @Test
    public void theCaptchaPageReturnsItsTicket() {
        // Registration comes before the activity is built so that no `CaptchaEvent` can be posted
        // before this object is listening.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptchaVcodeActivity.class);
        intent.putExtra("linkUrl", APPConfig.getCaptchaVcodeUrl(RuntimeEnvironment.getApplication()));
        CaptchaVcodeActivity activity = Robolectric.buildActivity(CaptchaVcodeActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(APPConfig.getCaptchaVcodeUrl(activity), shadowOf(webView).getLastLoadedUrl());

        // The object registered under "MediaClient" is called directly, as page script would call
        // it. It receives the action "captcha", a JSON ticket, and the callback name "cbCaptcha".
        WebViewJsManager bridge = (WebViewJsManager) shadowOf(webView).getJavascriptInterface("MediaClient");
        bridge.__mcJssdkBridge("captcha", "{\"ticket\":\"ticket-1\"}", "cbCaptcha");
        // The event may be posted asynchronously, so `captcha` is polled until set.
        ScreenTestSupport.await("the ticket", () -> captcha != null);

        assertNotNull(captcha);
        assertEquals("ticket-1", captcha.ticket);
        assertTrue(activity.isFinishing());
    }

    /** BACK on the blog editor page asks first; the page closes only when that is confirmed. */
    @Test
    public void backOnTheEditorPageAsksFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StateActivity.class);
        intent.putExtra("linkUrl", APPConfig.getBlogAuthentication(RuntimeEnvironment.getApplication()));
        StateActivity activity = Robolectric.buildActivity(StateActivity.class, intent).setup().get();

        // Both the key-down and the key-up are dispatched to make a full BACK press. The screen
        // must still be open afterwards, with a dialog showing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // `tvRight` in the dialog confirms, and only then is the activity expected to be
        // finishing.
        dialog.findViewById(R.id.tvRight).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The bridge gives the user's session to the app's own pages, not to a page of another site the link leads to. */
    @Test
    public void onlyTheAppsOwnPagesGetTheSession() {
        UserInfo user = new UserInfo();
        user.userId = "u-link-1";
        user.token = "Bearer t-link";
        // A signed-in user is saved so that the bridge has a session to hand out.
        AccountUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class);
        intent.putExtra("linkUrl", server.url() + "/share/1");
        WebView webView = Robolectric.buildActivity(LinkActivity.class, intent).setup().get().findViewById(R.id.webView);
        WebViewJsManager bridge = (WebViewJsManager) shadowOf(webView).getJavascriptInterface("MediaClient");
        // Runs the web view client's page-load callbacks for the first page, as if that load had
        // completed.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();

        // The web view is moved to another site's page before the bridge is asked for user info.
        // `String.valueOf` lets the check pass even if no script was evaluated at all.
        webView.loadUrl("https://partner.example/page");
        shadowOf(Looper.getMainLooper()).idle();
        bridge.jsFunction("{\"funcType\":\"jsGetUserInfo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("HtmlJsGetUserInfo"));

        // Back on the test server's page, the same request is expected to evaluate a call to
        // `HtmlJsGetUserInfo`.
        webView.loadUrl(server.url() + "/share/1");
        shadowOf(Looper.getMainLooper()).idle();
        bridge.jsFunction("{\"funcType\":\"jsGetUserInfo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:HtmlJsGetUserInfo("));
    }

    /** A page that asks for the location gets it only once the user agrees, and only this once. */
    @Test
    public void aPageAsksTheUserForTheLocation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class);
        intent.putExtra("linkUrl", server.url() + "/share/1");
        WebView webView = Robolectric.buildActivity(LinkActivity.class, intent).setup().get().findViewById(R.id.webView);
        List<Object> answer = new ArrayList<>();
        // The callback records the origin, the allow flag and the retain flag. It must not be
        // called before the user answers the dialog.
        webView.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://partner.example/",
                (origin, allow, retain) -> answer.addAll(Arrays.asList(origin, allow, retain)));
        assertTrue(answer.isEmpty());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must grant access to that origin, with `retain` false, so the grant
        // is not remembered for later requests.
        assertEquals(Arrays.asList("https://partner.example/", true, false), answer);
    }

    @Test
    public void aLinkWithAStrayPercentSignIsLoadedByThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class);
        intent.putExtra("linkUrl", server.url() + "/share/1");
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // A URL ending in a bare "%" is not a valid escape. Returning false means the web view
        // loads it itself rather than the app handling it.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/?q=100%"));
    }
}
