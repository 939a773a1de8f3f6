/*
 * Checks the home tab of a logged-in user whose chosen channels are stored before the main screen
 * is built. open() sets up server, login, menu and the stored channel list in that order, builds
 * MainActivity, steps past the site guide and waits for the first channel's list. It then hands
 * back the ViewPager under the news container. Tests move that pager, post EventBus events, press
 * Back or dispatch real touches, then check which screen opens or which state the page is in.
 */
package com.drabetro.client.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.ui.report.release.ReportReleaseActivity;
import com.drabetro.client.ui.start.ScreenTestSupport;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import server.ContentServer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The home tab with the channels a user chose: the page on screen owns the header, and what it
 * shows can be tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private ContentServer server;
    private MainActivity activity;
    private ViewGroup container;

    /** The main screen of a logged-in user who chose these home channels, with the first one's list in. */
    private ViewPager open(String... channels) {
        // Started here instead of in a @Before method because each test calls open once; tearDown
        // stops the server again.
        server = UiTestServer.start(RuntimeEnvironment.getApplication());
        UiTestServer.login(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        // The chosen channels are saved under a key that starts with the current local domain, so
        // the list belongs to the site the server serves.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).saveKey(
                SwitchServerUtils.getLocalDomain(RuntimeEnvironment.getApplication()) + "home" + "selectedChannelList", Arrays.asList(channels));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Steps past the site guide so the news container is reachable.
        activity.findViewById(R.id.siteGuideNext).performClick();
        container = activity.findViewById(R.id.newsContainer);
        // The first list on screen is Recommended's; the wait ends once it has at least one row.
        ScreenTestSupport.await("the first channel's list", () -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // The home pager is the first child of the news container.
        return (ViewPager) container.getChildAt(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Recommended shows beside Local, and later the picture wall beside Winter: the channel editor
     * opens on the tab shown, and the picture wall stays under the header.
     */
    @Test
    public void thePageOnScreenKeepsTheHeader() {
        ViewPager pager = open("g_rec", "g_local", "g_winter", "g_grid");
        activity.findViewById(R.id.clMenuEdit).performClick();
        // The channel editor is told the tab on screen, here index 0 (Recommended).
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("selectPosition", -1));

        // Index 3 is g_grid, the picture wall, chosen without animation.
        pager.setCurrentItem(3, false);
        ScreenTestSupport.await("the picture wall's posts", () -> {
            RecyclerView grid = pager.findViewById(R.id.rvContent);
            return grid != null && grid.getAdapter().getItemCount() > 0;
        });
        // The pager is still a child of the same container after the switch.
        assertSame(container, pager.getParent());
        // Index 2 is g_winter; its fragment has no view because that page was never the current
        // one.
        assertNull("Winter is made only when shown", ((MainNewsAdapter) pager.getAdapter()).getItem(2).getView());
    }

    /** Recommended, left for Winter and met again, still refreshes when the font size is changed. */
    @Test
    public void aNewsPageMetAgainGetsTheAppsEvents() {
        ViewPager pager = open("g_rec", "g_local", "g_winter");
        // The same fragment instance is checked after leaving and coming back.
        BaseFragment page = ((MainNewsAdapter) pager.getAdapter()).getItem(0);
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        ScreenTestSupport.await("Recommended's list again", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.smartRefreshLayout);
        // The first load must finish, leaving the state at None, so that the refresh started by
        // the event can be told apart.
        ScreenTestSupport.await("the first load's end", () -> refresh.getState() == RefreshState.None);

        // The app-wide event that goes out when the font size changes; the page must still be
        // subscribed after being met again.
        EventBus.getDefault().post(new RecreateEvent());
        ScreenTestSupport.await("the refresh", () -> refresh.getState() != RefreshState.None);
    }

    /** The TV banner in Recommended, put in full screen, comes back to the list on Back, and the app stays open. */
    @Test
    public void backLeavesTheTvBannersFullScreen() {
        open("g_rec");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        NewsMultiAdapter adapter = (NewsMultiAdapter) list.getAdapter();
        // the list ad may still come in above it, so the row is found by its post each time
        NewsItemEntity tv = adapter.getData().stream().filter(item -> "tv".equals(item.contentType)).findFirst().get();
        // The provider that draws the TV row, taken from the row's position in the adapter's data.
        BaseItemProvider<?> banner = adapter.getItemProviderByPosition(adapter.getData().indexOf(tv));
        // Scrolls to the row on every poll, until the provider has made its video view, read from
        // a private field.
        ScreenTestSupport.await("the TV banner", () -> {
            list.scrollToPosition(adapter.getData().indexOf(tv));
            return ReflectionHelpers.getField(banner, "mCurrentVideoView") != null;
        });
        VideoView video = ReflectionHelpers.getField(banner, "mCurrentVideoView");
        ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(banner, "mCurrentTVChannelVodControlView"), "mFullScreen")).performClick();
        assertTrue(video.isFullScreen());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ScreenTestSupport.await("the list again", () -> !video.isFullScreen());
        // Back is used up by leaving full screen, so the activity does not finish.
        assertFalse(activity.isFinishing());
    }

    /** On a phone, a finger tap on the reports channel's "Report" opens the report form. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTapOnReportOpensTheForm() {
        ViewPager pager = open("g_rec", "g_report");
        pager.setCurrentItem(1, false);
        View page = ((MainNewsAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = page.findViewById(R.id.rvContent);
        ScreenTestSupport.await("the reports", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive substring, so the next line keeps only
        // views whose text is exactly "Report".
        page.findViewsWithText(found, activity.getString(R.string.report_release), View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(activity.getString(R.string.report_release)));
        View report = found.get(0);
        int[] at = new int[2];
        // Window coordinates of the view; for a view at (100, 200) sized 60 by 40, the tap lands
        // at (130, 220).
        report.getLocationInWindow(at);
        float x = at[0] + report.getWidth() / 2f;
        float y = at[1] + report.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Dispatched from the decor view so the touch goes through the whole view tree rather than
        // straight to one view's click.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is lifted 50 ms after it was put down, at the same point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted to the main thread before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tap opens a screen", next);
        assertEquals(ReportReleaseActivity.class.getName(), next.getComponent().getClassName());
    }
}
