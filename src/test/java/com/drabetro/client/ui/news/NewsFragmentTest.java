package com.drabetro.client.ui.news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.start.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.ContentServer;

/**
 * A channel's news list: loaded from the server, paged, refreshed on a pull, and a tapped item opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private ContentServer server;
    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("menuEntity", new MenuEntity("g_rec", "Recommended"));
        args.putString("postId", "g_rec");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.recyclerView);
        ScreenTestSupport.await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theListLoadsAndATappedItemOpensItsScreen() {
        int firstPage = list.getAdapter().getItemCount();
        assertTrue(firstPage > 0);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        holder.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a tap opens the item's screen", next);
    }

    /** A pull on the list (through the app's default refresh header) loads page 1 again. */
    @Test
    public void aPullLoadsTheFirstPageAgain() {
        NewsMultiAdapter adapter = (NewsMultiAdapter) list.getAdapter();
        adapter.setList(new ArrayList<>());
        View refresh = activity.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 10) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 460, MotionEvent.ACTION_UP, 100, 450, 0));
        ScreenTestSupport.await("page 1 again", () -> !adapter.getData().isEmpty());
    }
}
