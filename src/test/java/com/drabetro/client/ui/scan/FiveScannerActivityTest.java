/*
 * Feeds FiveScannerActivity scanned strings and checks which screen each one is routed to. setUp
 * starts a content server and loads the menu config before any scanner opens. routed() builds the
 * activity with create only, calls handleResult and returns the intent it started, so the target
 * and its extras are seen without running that screen.
 */
package com.drabetro.client.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.start.ScreenTestSupport;
import com.drabetro.client.ui.unimp.UniMpOpenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * A scanned code goes to the mini program, the link page, or the text page.
 */
@RunWith(RobolectricTestRunner.class)
public class FiveScannerActivityTest {
    private ContentServer server;

    /** The scanner is opened from the home header, after the splash screen loaded the menu config. */
    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent routed(String data) {
        // Create only: handleResult is called without starting or showing the screen.
        FiveScannerActivity activity = Robolectric.buildActivity(FiveScannerActivity.class).create().get();
        activity.handleResult(data);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachKindOfCodeHasItsScreen() {
        // An applet code; its app_id query value must arrive as the appId extra.
        Intent applet = routed("applet://?app_id=__UNI__CALC01&version=1.0.0");
        assertEquals(UniMpOpenActivity.class.getName(), applet.getComponent().getClassName());
        assertEquals("__UNI__CALC01", applet.getStringExtra("appId"));

        // A web link goes to LinkActivity.
        assertEquals(LinkActivity.class.getName(), routed("https://example.org/page").getComponent().getClassName());

        // Anything else goes to the text page, with the scanned text unchanged under "data".
        Intent text = routed("plain words");
        assertEquals(ScannerTextResultActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("plain words", text.getStringExtra("data"));
    }

    @Test
    public void anInterruptedCameraRequestKeepsTheScreenOpen() {
        FiveScannerActivity activity = Robolectric.buildActivity(FiveScannerActivity.class).setup().get();
        // Answers the camera request the screen made on setup, with no permissions and no grants,
        // as an interrupted request returns; the screen must stay open.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
    }
}
