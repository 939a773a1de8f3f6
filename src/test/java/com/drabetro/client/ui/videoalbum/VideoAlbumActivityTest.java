package com.drabetro.client.ui.videoalbum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.utils.SwitchServerUtils;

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
public class VideoAlbumActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A video album lists its two episodes in the strip under the player. */
    @Test
    public void theAlbumListsItsEpisodes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAlbumActivity.class)
                .putExtra("postId", "13").putExtra("contentType", "video_album");
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class, intent).setup().get();
        RecyclerView strip = activity.findViewById(R.id.albumRecyclerView);
        for (int i = 0; i < 100 && (strip.getAdapter() == null || strip.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, strip.getAdapter().getItemCount());
    }
}
