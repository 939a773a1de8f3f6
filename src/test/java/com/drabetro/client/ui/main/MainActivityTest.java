package com.drabetro.client.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.ui.start.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ContentServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

        activity.onTabSelected(tabs - 1);
        ScreenTestSupport.await("the last tab's page", () -> shown() != null && shown() != first);
        assertNotSame(first, shown());
        assertTrue(first.isHidden());
    }

    @Test
    public void doubleBackExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("the first press only warns", activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
