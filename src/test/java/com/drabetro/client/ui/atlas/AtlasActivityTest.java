/*
 * Opens the gallery screen for a served image post and checks that the caption follows the visible
 * picture. The server is started against the application before each test and stopped after it.
 * The caption is read twice from the same view, before and after a page change, so the screen must
 * keep one caption view and rewrite its text.
 */
package com.drabetro.client.ui.atlas;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.ui.ArticleTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * A served gallery: each picture shows its own caption.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ArticleTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachPictureShowsItsCaption() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtlasActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "4", "image"));
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tvAtlasTitle);
        // A non-empty gallery title marks the served post as loaded, and the first caption is read
        // only after that.
        ArticleTestServer.idleUntil(() -> title.getText().length() > 0);
        TextView caption = activity.findViewById(R.id.tvDesc);
        assertEquals("Lanterns by the lake", caption.getText().toString());

        ((ViewPager) activity.findViewById(R.id.photoViewPager)).setCurrentItem(1);
        // No wait comes between the page change and this check, so selecting page 1 must update
        // the caption within the setCurrentItem call itself.
        assertEquals("Dragon dance", caption.getText().toString());
    }
}
