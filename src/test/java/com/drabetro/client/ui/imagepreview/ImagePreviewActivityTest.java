/*
 * Drives ImagePreviewActivity in Robolectric through intent extras and checks what it shows: the
 * pager's starting page and the page counter for a list of three URLs, and that BACK closes the
 * screen when the list is empty. Each test builds the activity through setup(), so it is created,
 * started and resumed before any view is read.
 */
package com.drabetro.client.ui.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Previewing atlas pictures full screen: the pager opens on the picture given as current and the
 * counter follows the page shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void opensOnTheCurrentPictureAndCountsPages() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/static/a.png", "http://127.0.0.1/static/b.png", "http://127.0.0.1/static/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        // The current extra is the second URL, so the pager should open at index 1 and the counter
        // should read one more than that.
        intent.putExtra("current", urls.get(1));
        intent.putExtra("urls", urls);
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();

        TextView total = activity.findViewById(R.id.tvTotalSize);
        TextView current = activity.findViewById(R.id.tvCurrentSize);
        ViewPager2 pager = activity.findViewById(R.id.photoViewPager);
        // The counter is split across two views: the total carries a leading slash, and the
        // current view holds the 1-based position, so index 1 reads 2.
        assertEquals("/3", total.getText().toString());
        assertEquals("2", current.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        // Passing false skips smooth scrolling, so the pager lands directly on index 2, whose
        // 1-based counter is 3.
        pager.setCurrentItem(2, false);
        assertEquals("3", current.getText().toString());
    }

    @Test
    public void backWithNoPicturesClosesThePreview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putExtra("urls", new ArrayList<String>());
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();

        // A full press is dispatched, down and then up, because Android's default back handling
        // acts on the key release. No current extra is given in this test.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
