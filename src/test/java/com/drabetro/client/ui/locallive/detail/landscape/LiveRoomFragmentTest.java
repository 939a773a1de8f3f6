/*
 * Builds a LiveRoomFragment the way the landscape pages adapter does for a live_room tab, attaches
 * it to a bare activity, and checks its message list against a content server. Before each test
 * the server is started and every domain is pointed at it. The list first fills from the server;
 * then a message is pushed over the default EventBus and its position in the list is checked.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.event.LiveRoomMessageEvent;
import com.drabetro.client.utils.SwitchServerUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomFragmentTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The host's posts of a room come pinned first, then the stream; a room message pushed while
     * the tab is open goes in after the pinned ones.
     */
    @Test
    public void hostPostsLoadAndAPushedMessageFollowsThePinnedOnes() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuEntity tab = new MenuEntity();
        tab.liveId = "15";
        tab.type = "live_room";
        // The fragment is taken from the adapter's getItem(0), so it is built exactly as the
        // adapter builds a live_room tab with liveId 15.
        LiveRoomFragment fragment = (LiveRoomFragment) new LiveLandscapePagesAdapter(activity, activity.getSupportFragmentManager(),
                java.util.Collections.singletonList(tab)).getItem(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.liveRoomRecyclerView);
        // Waits at most 100 rounds of 50 ms, about five seconds, for four items. Each round sleeps
        // so network replies can arrive, then runs queued main-looper tasks so their callbacks
        // reach the adapter. If the count never reaches four, the assertion below fails.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LiveRoomItemAdapter adapter = (LiveRoomItemAdapter) list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // Item 0 is m4 and is flagged isTop, showing that pinned host posts come before the rest
        // of the stream.
        assertEquals("m4", adapter.getItem(0).msgId);
        assertTrue(adapter.getItem(0).isTop);

        RoomMessageExtra pushed = new RoomMessageExtra();
        pushed.msgId = "m5";
        pushed.content = "Encore!";
        // m5 has no top flag, so it is expected at index 1: straight after the single pinned post
        // m4 and ahead of the older stream items.
        EventBus.getDefault().post(new LiveRoomMessageEvent(pushed));
        // Idling runs any main-thread work the event queued, so the insertion is done before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m5", adapter.getItem(1).msgId);
    }
}
