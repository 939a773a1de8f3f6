/*
 * Moves the font size slider of FontSettingActivity to its last step and checks the factor
 * FontUtils keeps and the redraw notice. Screens counts RecreateEvent posts on the default
 * EventBus, and the finally block unregisters it so that a failed assert does not leave it
 * subscribed.
 */
package com.drabetro.client.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.drabetro.client.view.font.FontResizeView;
import com.drabetro.common.FontUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontSettingActivityTest {

    public static class Screens {
        int recreated;

        @Subscribe
        public void onMessageEvent(RecreateEvent event) {
            recreated++;
        }
    }

    /**
     * The largest step is kept as the factor 24/18 and the open screens are told to redraw.
     */
    @Test
    public void chosenSizeIsKeptAndScreensRedraw() {
        Context context = RuntimeEnvironment.getApplication();
        Screens screens = new Screens();
        EventBus.getDefault().register(screens);
        try {
            FontSettingActivity activity = Robolectric.buildActivity(FontSettingActivity.class).setup().get();
            // The first row of llRows is the slider.
            FontResizeView slider = (FontResizeView) activity.llRows.getChildAt(0);

            // Calls the seek bar listener directly with progress 3 and fromUser true, as a drag to
            // the last step would.
            shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 3, true);

            // 24/18 is about 1.333; a tolerance of 0.001 allows for float rounding.
            assertEquals(24f / 18f, FontUtils.getFontSize(context), 0.001f);
            // Exactly one event, so one step change asks open screens to redraw once.
            assertEquals(1, screens.recreated);
        } finally {
            EventBus.getDefault().unregister(screens);
        }
    }
}
