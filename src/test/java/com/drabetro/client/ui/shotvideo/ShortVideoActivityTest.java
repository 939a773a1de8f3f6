package com.drabetro.client.ui.shotvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.client.R;
import com.drabetro.client.data.model.VideoParams;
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
public class ShortVideoActivityTest {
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

    /** A single short video opened from an item is fetched by its id and becomes the pager's one page. */
    @Test
    public void aSinglePostIsFetchedIntoThePager() throws Exception {
        VideoParams params = new VideoParams();
        params.blogId = "8";
        params.isMp = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("videoParams", params);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        ViewPager2 viewPager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < 100 && viewPager.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, viewPager.getAdapter().getItemCount());
    }
}
