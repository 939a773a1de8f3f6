/*
 * Opens the landscape live room for live 15 as a logged-in user against the UI test server. It
 * checks the tab pager and the stream URL the room picks. The shadow media player is given fixed
 * media info before each test, so any stream can be prepared without real media.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LiveLandscapeDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        // Every data source is reported as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = UiTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A live room plays its first stream and has a tab for each of its columns (chat, room). */
    @Test
    public void theRoomPlaysItsStreamWithItsTabs() {
        UiTestServer.login(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveLandscapeDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "15", "local_live"));
        LiveLandscapeDetailActivity room = Robolectric.buildActivity(LiveLandscapeDetailActivity.class, intent).setup().get();
        FrameLayout tabs = room.findViewById(R.id.viewPagerFrame);
        // The pager is added to viewPagerFrame only after the room's columns arrive, so the
        // frame's child count is polled.
        UiTestServer.await("the room's tabs", () -> tabs.getChildCount() > 0);
        assertEquals(2, ((ViewPager) tabs.getChildAt(0)).getAdapter().getCount());
        // currentPlayUrl is read directly. The first stream of live 15 is served at /media/15.m3u8
        // on the test server.
        assertEquals(server.url() + "/media/15.m3u8", room.currentPlayUrl);
    }
}
