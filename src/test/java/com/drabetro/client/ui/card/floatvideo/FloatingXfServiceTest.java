/*
 * Starts the floating voice player with a single article and checks that its window shows the
 * article's title and goes away on the close button. Unlike the video window, this close click
 * removes the view at once, with no destroy call, and also makes the service stop itself.
 */
package com.drabetro.client.ui.card.floatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.PbVoiceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingXfServiceTest {

    /** The voice player floats with the article's title and its close button takes it away. */
    @Test
    public void theVoicePlayerShowsTheItemAndCloses() {
        // Overlay permission is granted before the start, which is when the service adds its
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        PbVoiceEntity entity = new PbVoiceEntity();
        entity.postId = "1";
        entity.title = "City council approves new park";
        entity.content = "The city council approved a new park.";
        // Only the single entity is passed, with no voiceList extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatingXfService.class).putExtra("entity", entity);
        ServiceController<FloatingXfService> controller = Robolectric.buildService(FloatingXfService.class, intent).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE));
        // The window manager shadow holds exactly the floating window and nothing else.
        assertEquals(1, windows.getViews().size());
        View window = windows.getViews().get(0);
        assertEquals(entity.title, ((TextView) window.findViewById(R.id.fly_card_name)).getText().toString());

        window.findViewById(R.id.fly_card_close).performClick();
        // The window is checked gone with no destroy call, so its removal happens within the click
        // itself.
        assertTrue(windows.getViews().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
