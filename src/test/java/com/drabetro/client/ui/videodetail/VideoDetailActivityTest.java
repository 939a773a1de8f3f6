package com.drabetro.client.ui.videodetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drabetro.client.utils.SwitchServerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import server.ContentServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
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

    /** Opening a video item loads its detail and hands the player the item's URL. */
    @Test
    public void theDetailHandsThePlayerTheVideosUrl() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("postId", "3").putExtra("contentType", "video");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        BaseVideoView<?> player = activity.findViewById(com.drabetro.client.R.id.player);
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        waitFor(() -> url(url, player) != null);
        assertEquals(server.url() + "/media/3.mp4", url(url, player));
    }

    private static String url(Field field, Object player) {
        try {
            return (String) field.get(player);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
