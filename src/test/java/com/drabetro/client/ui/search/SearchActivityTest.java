/*
 * Opens SearchActivity against UiTestServer and checks that tapping the first hot word runs a
 * search. The test waits for the hot words to be added as children, then for results in the result
 * list. It checks that the hot words panel is then hidden and that the empty view is not shown.
 */
package com.drabetro.client.ui.search;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = UiTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A hot word searches the content: the results come from the server.
     */
    @Test
    public void hotWordSearchesTheContent() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LinearLayout hotWords = activity.findViewById(R.id.llHotWords);
        // The hot words are added as child views only after the server answers.
        await("hot words", () -> hotWords.getChildCount() > 0);
        // "park" is the first hot word served.
        assertEquals("park", ((TextView) hotWords.getChildAt(0)).getText().toString());

        hotWords.getChildAt(0).performClick();
        RecyclerView results = activity.findViewById(R.id.rvSearchResult);
        // Waits until the result adapter holds items.
        await("results", () -> results.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.llHotWordsPanel).getVisibility());
        // Only VISIBLE fails; GONE and INVISIBLE both pass.
        assertTrue(activity.findViewById(R.id.tvSearchEmpty).getVisibility() != View.VISIBLE);
    }
}
