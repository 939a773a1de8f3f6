/*
 * Opens a channel the way the app does and likes the first card of its grid.
 * ActivityUtils.startChannelActivity sends the intent; Robolectric only records it, so the test
 * takes it from the application shadow and builds CommonActivity from it. The adapter item is kept
 * so the wait can watch its isLiked field flip after the tap.
 */
package com.drabetro.client.ui.staggeredgrid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.base.CommonActivity;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StaggeredGridFragmentTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = UiTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A channel laid out as a waterfall shows its posts as a grid; a card's like icon likes the post. */
    @Test
    public void aLikeFromTheGridIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in first so that the like is made by a user.
        UiTestServer.login(app);
        MenuEntity channel = new MenuEntity("g_grid", "Picture wall");
        // This layout value is what the test relies on to get a StaggeredGridAdapter in rvContent.
        channel.layout = "waterfall_flow";
        ActivityUtils.startChannelActivity(app, new Intent(), channel);
        // Under Robolectric the start is only recorded; this takes the recorded intent so the
        // screen can be built from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvContent);
        UiTestServer.await("the grid", () -> grid.findViewHolderForAdapterPosition(0) != null);

        // Read before the tap, so the wait observes the same object the adapter updates.
        NewsItemEntity post = ((StaggeredGridAdapter) grid.getAdapter()).getItem(0);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLike).performClick();
        UiTestServer.await("the like", () -> post.isLiked);
        assertTrue(post.isLiked);
    }
}
