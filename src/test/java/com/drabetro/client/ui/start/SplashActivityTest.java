/*
 * Runs the splash screen with CloudBlobApplication as the application and every domain pointed at
 * a local content server. setUp builds SplashActivity through setup and waits until the latest
 * dialog is the AgreementDialog, so each test starts with consent pending and taps one of its
 * buttons. Both tests read back the "user_agreement" preference to see whether the choice was
 * kept.
 */
package com.drabetro.client.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.ui.channelselect.ChannelGroupSelectActivity;
import com.drabetro.client.ui.dialog.AgreementDialog;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.common.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudBlobApplication.class)
public class SplashActivityTest {
    private ContentServer server;
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Both tests need this dialog already showing; without the wait, getLatestDialog could
        // return nothing or another dialog.
        ScreenTestSupport.await("the consent dialog", () -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Agreeing keeps the choice and shows the first-run slides; "experience" on the last one lets the start log
     * in, load the menu and open the next screen.
     */
    @Test
    public void agreeKeepsTheChoiceAndOpensTheNextScreen() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();

        // The default false means only a stored true passes.
        assertTrue(SharedPreferencesHelper.getInstance(controller.get()).getKeyBooleanValue("user_agreement", false));
        ViewPager slides = controller.get().findViewById(R.id.vpStartslide);
        assertTrue(slides.isShown());
        // Three slides, so index 2 below is the last one, which holds tvExperience.
        assertEquals(3, slides.getAdapter().getCount());
        slides.setCurrentItem(2);
        // nothing shown is drawn over the slides and their "Start"
        ViewGroup frame = (ViewGroup) controller.get().findViewById(R.id.flSlideView).getParent();
        // Children after flSlideView in the same parent are drawn over it; any one of them visible
        // fails the test.
        for (int i = frame.indexOfChild(controller.get().findViewById(R.id.flSlideView)) + 1; i < frame.getChildCount(); i++) {
            assertNotEquals(View.VISIBLE, frame.getChildAt(i).getVisibility());
        }
        controller.get().findViewById(R.id.tvExperience).performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent found for the checks below.
        ScreenTestSupport.await("the next screen", () -> (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        String target = next[0].getComponent().getClassName();
        // Either screen is accepted; the class actually started is the assertion's message.
        assertTrue(target, target.equals(MainActivity.class.getName()) || target.equals(ChannelGroupSelectActivity.class.getName()));
    }

    @Test
    public void disagreeLeaves() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNotAgree).performClick();
        // Advancing the clock 600 ms runs tasks posted with up to that delay before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(controller.get().isFinishing());
        assertFalse(SharedPreferencesHelper.getInstance(controller.get()).getKeyBooleanValue("user_agreement", false));
    }
}
