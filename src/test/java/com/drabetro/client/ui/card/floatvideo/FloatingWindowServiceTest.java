/*
 * Starts the floating video service with a video URL and an item, finds its overlay through the
 * window manager shadow, and closes it with the window's own button. The media player shadow
 * reports every source as 1000 ms with no preparation delay. The service stops itself on the close
 * click, but its window is gone only after the destroy that follows, so the checks keep that
 * order.
 */
package com.drabetro.client.ui.card.floatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The mini window opens over the app with the item's video and goes away with its close button. */
    @Test
    public void theWindowShowsAndCloses() {
        // Overlay permission is granted before the service starts, which is when it adds its
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        NewsItemEntity entity = new NewsItemEntity();
        entity.postId = "3";
        entity.title = "Drone view of the snowy mountains";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatingWindowService.class)
                .putExtra("url", "http://127.0.0.1:1/media/3.mp4").putExtra("entity", entity);
        ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class, intent).create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) shadowOf(windowManager);
        // Exactly one view in the window manager means the service added its floating window and
        // nothing else.
        assertEquals(1, shadow.getViews().size());
        View window = shadow.getViews().get(0);

        window.findViewById(R.id.iv_video_close).performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Robolectric does not destroy a service on stopSelf, so destroy is called by hand before
        // checking that the window was removed.
        controller.destroy();
        assertTrue(shadow.getViews().isEmpty());
    }
}
