/*
 * Drives the floating voice player from its two-item queue, through the queue screen, into the
 * picked item's detail page. The service is started with the whole queue and its first item, and
 * its floating window is found through the window manager shadow. A tap on that window opens the
 * queue screen. A tap on a row there sends a new command to the same service and also starts the
 * detail page. Robolectric records started components rather than launching them, so each one is
 * taken from a next-started record and built by hand.
 */
package com.drabetro.client.ui.audioalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.ui.audio.AudioDetailActivity;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.start.ScreenTestSupport;
import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;
import com.drabetro.client.utils.ClassCastUtils;
import com.drabetro.client.utils.SwitchServerUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import server.ContentServer;

/**
 * The floating voice player's queue: a picked item plays within the same queue and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioAlbumPlayActivityTest {
    private ContentServer server;

    /**
     * Stops the server that the test method itself starts.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** From the queue [6, 7], the second item plays with the queue kept, and its page shows its content. */
    @Test
    public void aPickPlaysWithinTheQueueAndOpensItsPage() {
        // Every media source reports 60000 ms with no preparation delay, so playback can begin
        // without waiting on the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowSettings.setCanDrawOverlays(true);
        // The server has to start before the queue is built, because audio() reads its URL.
        server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(server.url());
        Application app = RuntimeEnvironment.getApplication();
        NewsItemEntity queue = new NewsItemEntity();
        queue.voiceList = Arrays.asList(audio("6", "Morning news briefing"), audio("7", "Evening news briefing"));
        // The queue travels whole under voiceList, while the playing item is passed separately as
        // a PbVoiceEntity converted from the first queue entry.
        Intent start = new Intent(app, FloatingXfService.class).putExtra("voiceList", queue)
                .putExtra("entity", ClassCastUtils.newsItemEntity2pbVoiceEntity(queue.voiceList.get(0)));
        ServiceController<FloatingXfService> player = Robolectric.buildService(FloatingXfService.class, start).create().startCommand(0, 1);
        // The service's floating window is the only view the window manager shadow holds, so index
        // 0 is that window.
        View window = ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        window.findViewById(R.id.ll_float_normal_right).performClick();

        AudioAlbumPlayActivity queueScreen = Robolectric.buildActivity(AudioAlbumPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = queueScreen.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows. Without a
        // layout, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue("the playing item is marked", ((ItemAlbumAdapter) rows.getAdapter()).getData().get(0).isSelected);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row click only records a service start on the queue screen. Handing that intent to
        // the running service as start id 2 delivers the pick.
        player.withIntent(shadowOf(queueScreen).getNextStartedService()).startCommand(0, 2);
        assertEquals("Evening news briefing", ((TextView) window.findViewById(R.id.fly_card_name)).getText().toString());
        assertEquals(server.url() + "/media/7.mp3", ReflectionHelpers.getField(ReflectionHelpers.getField(player.get(), "mVideoView"), "mUrl"));
        // Two entries left in currentVoiceList shows that the pick changed the playing item
        // without narrowing the queue to it.
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(player.get(), "currentVoiceList")).size());

        // The same row click also started the detail page, which is the next started activity
        // recorded on the queue screen.
        AudioDetailActivity page = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(queueScreen).getNextStartedActivity()).setup().get();
        WebView content = page.findViewById(R.id.webView);
        ScreenTestSupport.await("the picked item's content", () -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Evening news briefing"));
    }

    /**
     * Builds an audio queue entry whose payload URL points at the local server's media path for
     * its post id; for example, post 7 gives server.url() + "/media/7.mp3".
     */
    private NewsItemEntity audio(String postId, String title) {
        NewsItemEntity item = new NewsItemEntity();
        item.postId = postId;
        item.title = title;
        item.contentType = "audio";
        item.payload = new PayLoad();
        item.payload.url = server.url() + "/media/" + postId + ".mp3";
        return item;
    }
}
