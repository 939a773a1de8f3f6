/*
 * Hosts TimeLineFragment in a bare AppCompatActivity, with a MenuEntity and a postId as its
 * arguments, and checks the rows its adapter receives from a local content server. setUp uses
 * ContentServer.start and the one-argument pointAllDomainsAt directly. The second test taps
 * rlLayout to start the date picker for a result and runs the picker screen itself. It then hands
 * the picker's result back to the host activity by hand and waits for the fragment to show the
 * picked day.
 */
package com.drabetro.client.ui.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TimeLineFragmentTest {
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

    /** The timeline channel lists its posts grouped by day, each day opened by its heading row. */
    @Test
    public void postsComeGroupedUnderDayHeadings() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuEntity menuEntity = new MenuEntity("g_timeline", "Timeline");
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", menuEntity);
        bundle.putString("postId", menuEntity.id);
        TimeLineFragment fragment = new TimeLineFragment();
        fragment.setArguments(bundle);
        // commitNow runs the transaction at once, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // Polls at most 100 times, 50 ms apart, until there are at least two rows: a heading and a
        // post.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TimeLineAdapter adapter = (TimeLineAdapter) list.getAdapter();
        assertTrue(adapter.getItemCount() >= 2);
        // Row 0 is the day heading (contentType "time") and row 1 is a post, shown by having a
        // postId.
        assertEquals("time", adapter.getItem(0).contentType);
        assertTrue(adapter.getItem(1).postId != null);
    }

    /** An earlier day picked in the date picker, 2026-11-28, is shown with its post, drawn as a row. */
    @Test
    public void anEarlierDayPickedShowsItsPosts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TimeLineFragment fragment = new TimeLineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", new MenuEntity("g_timeline", "Timeline"));
        bundle.putString("postId", "g_timeline");
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        UiTestServer.await("the timeline", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        fragment.requireView().findViewById(R.id.rlLayout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the intent the fragment started; DatePicker.updateDate below
        // takes a zero-based month, so 10 means the eleventh month, matching the 11 in the string
        // compared later.
        TimeLinePickDialogActivity picker = Robolectric.buildActivity(TimeLinePickDialogActivity.class, pick.intent).setup().get();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2026, 10, 28);
        picker.findViewById(R.id.tvConfirm).performClick();
        // Robolectric delivers no activity result by itself; this passes the picker's result code
        // and intent to the host activity for the request that started it.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView day = fragment.requireView().findViewById(R.id.timeDay);
        // The day label showing 28 marks that the result was applied.
        UiTestServer.await("the picked day", () -> "28".equals(day.getText().toString()));
        List<String> posts = new ArrayList<>();
        List<NewsItemEntity> rows = ((TimeLineAdapter) list.getAdapter()).getData();
        int at = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Heading rows have no postId and are skipped; at ends on the last matching post row,
            // and stays -1 if none matches.
            if ("2026-11-28".equals(Common.dateWithTConvertStrYYMMdd(rows.get(i).publishAt)) && rows.get(i).postId != null) {
                posts.add(rows.get(i).postId);
                at = i;
            }
        }
        // Exactly the one post 22 belongs to the picked day.
        assertEquals(Arrays.asList("22"), posts);
        list.scrollToPosition(at);
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout after the scroll then binds
        // the holder at position at.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A height above zero shows the row is drawn with content rather than collapsed.
        assertTrue("the post's row is drawn", list.findViewHolderForAdapterPosition(at).itemView.getHeight() > 0);
    }
}
