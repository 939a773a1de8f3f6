/*
 * Exercises the main screen against the content server and its served menu: switching bottom tabs,
 * choosing a site in the drawer, updating the app and leaving with Back. The server is started and
 * the menu loaded before the activity is built, and every test works on that one activity.
 * Network-driven results are polled with ScreenTestSupport.await, and the site choice is waited
 * for with a sleep loop because it runs on its own thread.
 */
package com.drabetro.client.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.ui.start.ScreenTestSupport;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.ui.update.UpdateApkDialog;
import com.drabetro.client.utils.SwitchServerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ContentServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The server comes first, then the menu, then the activity, so the screen is built on a
        // menu that is already loaded.
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The page currently on screen: the first fragment in R.id.container that is not hidden, or
     * null if none is. Pages of other tabs stay added but hidden.
     */
    private Fragment shown() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void bottomTabsSwapTheirPages() {
        ScreenTestSupport.await("the first tab's page", () -> shown() != null);
        Fragment first = shown();
        int tabs = AppData.getBottomMenu(activity).size();
        assertTrue("the menu has several tabs", tabs > 1);

        // The last tab; with four tabs, for example, this is index 3.
        activity.onTabSelected(tabs - 1);
        // Waiting until the shown page is a different fragment, not merely any page.
        ScreenTestSupport.await("the last tab's page", () -> shown() != null && shown() != first);
        assertNotSame(first, shown());
        // The first tab's page is hidden rather than removed.
        assertTrue(first.isHidden());
    }

    /** A site chosen in the drawer keeps its domains and starts the app again from its launcher. */
    @Test
    public void choosingASiteRestartsTheAppOnItsDomains() throws InterruptedException {
        LinearLayout groups = activity.findViewById(R.id.navLayout);
        ScreenTestSupport.await("the sites", () -> groups.getChildCount() > 0);
        // A different local domain is set first, so the final assertion shows that the chosen
        // site's domain, the server's own url, is what gets kept.
        APPConfig.LOCAL_DOMAIN = "http://127.0.0.1:1";
        ((LinearLayout) groups.getChildAt(0).findViewById(R.id.siteLL)).getChildAt(0).performClick();

        // the choice is kept on a thread of its own; the main thread is not run until that thread is done
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
            Thread.sleep(100);
        }
        assertTrue("the app restarts", ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(server.url(), SwitchServerUtils.getLocalDomain(activity));
        // After the restart the splash screen is the next screen started.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** "Update" downloads the package the version answer names and offers it for install in a notification. */
    @Test
    public void updateDownloadsThePackageAndOffersItToInstall() {
        Dialog[] dialog = new Dialog[1];
        // Waits for the update dialog among all dialogs shown, keeping it in a one-slot array for
        // later use.
        ScreenTestSupport.await("the update dialog", () -> (dialog[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateApkDialog).findFirst().orElse(null)) != null);
        // The hint is the text of the version answer served by the test server.
        assertEquals("Fixes and improvements", ((TextView) dialog[0].findViewById(R.id.tvHint)).getText().toString());
        // The right-hand button starts the download.
        dialog[0].findViewById(R.id.tvRight).performClick();

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The notification with id 0 is polled until it carries a content intent, which happens
        // only once the download has finished.
        ScreenTestSupport.await("the install notification", () -> shadowOf(notifications).getNotification(0) != null
                && shadowOf(notifications).getNotification(0).contentIntent != null);
        // The intent wrapped in the notification's PendingIntent, read back through its shadow.
        Intent install = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded package lands as client.apk in the app's external "news" files directory
        // and must not be empty.
        assertTrue(new File(activity.getExternalFilesDir("news"), "client.apk").length() > 0);
    }

    @Test
    public void doubleBackExits() {
        // The same key-down event is sent twice.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("the first press only warns", activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
