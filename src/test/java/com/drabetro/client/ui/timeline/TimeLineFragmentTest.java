package com.drabetro.client.ui.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.utils.SwitchServerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TimeLineAdapter adapter = (TimeLineAdapter) list.getAdapter();
        assertTrue(adapter.getItemCount() >= 2);
        assertEquals("time", adapter.getItem(0).contentType);
        assertTrue(adapter.getItem(1).postId != null);
    }
}
