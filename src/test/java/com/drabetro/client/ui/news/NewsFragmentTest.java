/*
 * setUp hosts NewsFragment in the content view of a plain AppCompatActivity, with a "g_rec"
 * MenuEntity and postId, and waits until the first page is in. Every test therefore starts from a
 * loaded list. Tests measure and lay out the RecyclerView by hand so its holders bind. They find
 * rows by their data rather than by fixed positions, because banner, kongo and ad rows can come
 * first or shift. They then drive taps, load-more, a pull gesture and a dialog's contents.
 */
package com.drabetro.client.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.start.ScreenTestSupport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/**
 * A channel's news list: loaded from the server, paged, refreshed on a pull, and a tapped item opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    /**
     * The server, host activity, fragment and list are set in setUp and shared by every test.
     */
    private ContentServer server;
    private AppCompatActivity activity;
    private NewsFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("menuEntity", new MenuEntity("g_rec", "Recommended"));
        args.putString("postId", "g_rec");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.recyclerView);
        // The adapter is checked for null as well, since it may not be set yet when polling
        // starts.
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

        // the channel's banner and kongo rows (and a list ad) come before its first post
        int post = 0;
        // Steps over the leading non-basic rows; if no row is basic, get throws and the test
        // fails.
        while (!NewsItemStyle.isBasicModel(((NewsMultiAdapter) list.getAdapter()).getData().get(post))) {
            post++;
        }
        // A measure of (0, 0) is unspecified in both directions; the explicit 1080 by 1920 layout
        // then gives the list real bounds, so holders bind.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(post);
        assertNotNull(holder);
        holder.itemView.performClick();
        // Robolectric records the next started intent, or gives null if the tap started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a tap opens the item's screen", next);
    }

    /** A row opened from the list shows its title in the read colour when it is seen again. */
    @Test
    public void anOpenedRowShowsItsTitleAsRead() {
        // the list ad may still come in above it, so the row is found by its post each time
        NewsMultiAdapter adapter = (NewsMultiAdapter) list.getAdapter();
        // findFirst().get() throws NoSuchElementException if no basic row is loaded.
        NewsItemEntity opened = adapter.getData().stream().filter(NewsItemStyle::isBasicModel).findFirst().get();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(adapter.getData().indexOf(opened)).itemView.performClick();
        // The read colour is resolved from the quaternaryText resource and compared as an int with
        // the title's current colour.
        int read = activity.getColor(R.color.quaternaryText);
        // Each poll scrolls to the row, lays out again and reads the title colour; the row can be
        // unbound (null) until then.
        ScreenTestSupport.await("the title in the read colour", () -> {
            list.scrollToPosition(adapter.getData().indexOf(opened));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getData().indexOf(opened));
            return row != null && ((TextView) row.itemView.findViewById(R.id.tvTitle)).getCurrentTextColor() == read;
        });
    }

    /** Once its first page is in, no loading layer lies over the list. */
    @Test
    public void theLoadedListIsNotCovered() {
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.loadingView).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.lbsLoadingView).getVisibility());
    }

    /** The channel has more posts than a page: loading more adds the next page. */
    @Test
    public void loadingMoreAddsTheNextPage() {
        NewsMultiAdapter adapter = (NewsMultiAdapter) list.getAdapter();
        ((RefreshLayout) fragment.getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // the posters' answer may add rows too, so the wait is for the second page's last post
        ScreenTestSupport.await("the second page", () -> "24".equals(adapter.getData().get(adapter.getItemCount() - 1).postId));
    }

    /** The TV banner shows its first channel; its program list comes from that channel's play bill. */
    @Test
    public void theTvBannerShowsItsChannelsAndTheirPrograms() {
        NewsMultiAdapter adapter = (NewsMultiAdapter) list.getAdapter();
        // Stays -1 if no tv row is loaded, and the holder lookup then fails; the loop keeps the
        // last tv row it finds.
        int at = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("tv".equals(adapter.getData().get(i).contentType)) {
                at = i;
            }
        }
        // An exact height of 20000 lays out every row, so the tv row has a holder wherever it
        // sits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View banner = list.findViewHolderForAdapterPosition(at).itemView;
        assertEquals("City TV", ((TextView) banner.findViewById(R.id.channelNameView)).getText().toString());

        banner.findViewById(R.id.programView).performClick();
        // The program list lives in the dialog the tap opened, and the wait holds until it has two
        // entries.
        RecyclerView programs = ShadowDialog.getLatestDialog().findViewById(R.id.programRecyclerView);
        ScreenTestSupport.await("the programs", () -> programs.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aGalleryGetsARowOfItsOwn() {
        List<NewsItemEntity> items = ((NewsMultiAdapter) list.getAdapter()).getData();
        // Keeps the last row whose postId is "5"; -1 means it was not listed.
        int gallery = -1;
        for (int i = 0; i < items.size(); i++) {
            if ("5".equals(items.get(i).postId)) {
                gallery = i;
            }
        }
        assertTrue("the gallery is listed", gallery >= 0);
        // Scrolling, then measuring and laying out, binds the gallery's holder; a height above 0
        // shows the row was laid out with some size.
        list.scrollToPosition(gallery);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(gallery);
        assertNotNull(holder);
        assertTrue("the gallery row shows", holder.itemView.getHeight() > 0);
    }

    /** A pull on the list (through the app's default refresh header) loads page 1 again. */
    @Test
    public void aPullLoadsTheFirstPageAgain() {
        NewsMultiAdapter adapter = (NewsMultiAdapter) list.getAdapter();
        // Emptying the list first means the wait below succeeds only on rows that the pull loaded.
        adapter.setList(new ArrayList<>());
        View refresh = activity.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // Presses at y 50 and drags down in 10-pixel steps to 450, 40 moves in all, with event
        // times rising with y; the release at 450 ends a 400-pixel pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 10) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 460, MotionEvent.ACTION_UP, 100, 450, 0));
        ScreenTestSupport.await("page 1 again", () -> !adapter.getData().isEmpty());
    }
}
