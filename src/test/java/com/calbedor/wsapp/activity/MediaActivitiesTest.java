/*
 * Robolectric tests for the image browser and the video screen. Each test builds a `News` item
 * from a JSON string with Gson and hands it to the activity as the "item" extra. The test then
 * reads the activity's views, or `VideoPlayManager`, to check what is shown or playing. The second
 * test keeps one `ActivityController` so that a new intent can reach the activity that is already
 * running.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.utils.VideoPlayManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MediaActivitiesTest {

    @Test
    public void imageBrowserShowsAtlasPicturesWithTheirText() {
        // The atlas holds two pictures, so the first page is expected to read "1/2". The
        // description comes from the first picture, and the title comes from the item itself.
        News item = new Gson().fromJson("{\"docId\":\"4\",\"title\":\"灯会\",\"atlas\":[{\"picUrl\":\"http://portal.example/1.jpg\",\"picDesc\":\"第一张\"},"
                + "{\"picUrl\":\"http://portal.example/2.jpg\",\"picDesc\":\"第二张\"}]}", News.class);
        ImageBrowserActivity activity = Robolectric.buildActivity(ImageBrowserActivity.class,
                new Intent().putExtra("item", item)).setup().get();
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_page_index)).getText().toString());
        assertEquals("第一张", ((TextView) activity.findViewById(R.id.tv_img_desc)).getText().toString());
        assertEquals("灯会", ((TextView) activity.findViewById(R.id.tv_img_title)).getText().toString());
    }

    /** The browser, open on one atlas, is handed another: it shows that atlas's pictures from the first page on. */
    @Test
    public void imageBrowserShowsAnotherAtlasHandedToIt() {
        News item = new Gson().fromJson("{\"docId\":\"4\",\"title\":\"灯会\",\"atlas\":[{\"picUrl\":\"http://portal.example/1.jpg\",\"picDesc\":\"第一张\"},"
                + "{\"picUrl\":\"http://portal.example/2.jpg\",\"picDesc\":\"第二张\"}]}", News.class);
        ActivityController<ImageBrowserActivity> controller = Robolectric.buildActivity(ImageBrowserActivity.class,
                new Intent().putExtra("item", item)).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        // The pager's first child is kept so that, once the other atlas is handed in, the test can
        // check that this view object was replaced rather than reused.
        View firstPage = pager.getChildAt(0);

        News other = new Gson().fromJson("{\"docId\":\"5\",\"title\":\"雪景\",\"atlas\":[{\"picUrl\":\"http://portal.example/5.jpg\",\"picDesc\":\"雪\"},"
                + "{\"picUrl\":\"http://portal.example/6.jpg\",\"picDesc\":\"山\"},{\"picUrl\":\"http://portal.example/7.jpg\",\"picDesc\":\"湖\"}]}", News.class);
        // `ActivityController.newIntent` delivers the intent to the running activity instead of
        // building a new one. With three pictures in the new atlas, the index should restart at
        // "1/3", showing the first picture's text.
        controller.newIntent(new Intent().putExtra("item", other));
        assertEquals("1/3", ((TextView) controller.get().findViewById(R.id.tv_page_index)).getText().toString());
        assertEquals("雪", ((TextView) controller.get().findViewById(R.id.tv_img_desc)).getText().toString());
        assertNotSame("the first page is drawn again", firstPage, pager.getChildAt(0));
    }

    @Test
    public void videoPlaysInlineAndStopsWhenClosed() {
        News item = new Gson().fromJson("{\"docId\":\"3\",\"title\":\"雪山\",\"url\":\"http://portal.example/v/3.html\","
                + "\"media\":\"http://portal.example/media/3.mp4\"}", News.class);
        VideoActicity activity = Robolectric.buildActivity(VideoActicity.class,
                new Intent().putExtra("item", item)).setup().get();
        // Clicking play is expected to register this same `News` instance with `VideoPlayManager`.
        // That is checked by identity, not by equality.
        activity.findViewById(R.id.iv_play).performClick();
        assertSame(item, VideoPlayManager.getPlayingItem());
        // `finish()` marks the activity as finishing before `onPause()` is called directly. After
        // this pause the manager is expected to report no playing item.
        activity.finish();
        activity.onPause();
        assertEquals(null, VideoPlayManager.getPlayingItem());
    }
}
