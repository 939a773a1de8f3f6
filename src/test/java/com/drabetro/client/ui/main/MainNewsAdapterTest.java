/*
 * Confirms that the home tab's adapter gives each served channel the page its layout or type asks
 * for, and that the page then shows what that channel serves. page() builds a fresh adapter over
 * the first navigation item's channels and commits the page for the given id into a plain
 * activity. shows() and posts() then poll the page's list until it holds what is expected. One
 * test instead puts the adapter in a real ViewPager, so pages are created and let go as the pager
 * moves.
 */
package com.drabetro.client.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.flutter.LocalFlutterFragment;
import com.drabetro.client.ui.copyright.CopyRightFragment;
import com.drabetro.client.ui.link.LinkFragment2;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.shotvideo.ShortVideoActivity;
import com.drabetro.client.ui.shotvideo.adapter.TikTokShortVideoAdapter;
import com.drabetro.client.ui.staggeredgrid.StaggeredGridFragment;
import com.drabetro.client.ui.start.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

/**
 * The home tab's channels of the served menu get the page their layout or type asks for, and the
 * page shows the channel's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNewsAdapterTest {
    private ContentServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        // A plain host activity: each page is added on its own, without the main screen around it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page of the served home channel with this id, made by the home tab's adapter and shown. */
    private BaseFragment page(String id) {
        // The home tab is the first navigation item; its groups are its channels, in served order.
        List<MenuEntity> groups = AppData.getAppInfoEntity(activity).bottomNavigationBar.navigationItems.get(0).groups;
        for (int i = 0; i < groups.size(); i++) {
            if (id.equals(groups.get(i).id)) {
                // A new adapter on each call; getItem(i) makes the page for the channel at index
                // i.
                BaseFragment page = new MainNewsAdapter(activity, activity.getSupportFragmentManager(), groups, true).getItem(i);
                // commitNow makes the page's view exist before it is returned.
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
                return page;
            }
        }
        // Thrown when the served menu has no channel with this id.
        throw new AssertionError("no channel " + id + " in the served menu");
    }

    private static void shows(BaseFragment page, int posts) {
        RecyclerView grid = page.getView().findViewById(R.id.rvContent);
        // Waits for exactly this many rows, not just any rows.
        ScreenTestSupport.await(posts + " posts", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == posts);
    }

    /** The home pager leaves Recommended for the picture wall two tabs away and comes back: it lists its first page again. */
    @Test
    public void aChannelMetAgainListsItsFirstPage() {
        // The test takes index 0 as Recommended and index 2 as the picture wall, so the menu must
        // serve these three channels in that order.
        List<MenuEntity> groups = new ArrayList<>();
        for (MenuEntity group : AppData.getAppInfoEntity(activity).bottomNavigationBar.navigationItems.get(0).groups) {
            if (Arrays.asList("g_rec", "g_link", "g_grid").contains(group.id)) {
                groups.add(group);
            }
        }
        MainNewsAdapter adapter = new MainNewsAdapter(activity, activity.getSupportFragmentManager(), groups, true);
        ViewPager home = new ViewPager(activity);
        // The pager adds its fragments into itself by id, so it needs one before the adapter is
        // set.
        home.setId(View.generateViewId());
        activity.setContentView(home);
        home.setAdapter(adapter);
        List<String> firstPage = new ArrayList<>();
        ScreenTestSupport.await("Recommended's first page", () -> posts(adapter.getItem(0), firstPage));

        // With the default offscreen limit of one, page 0 is dropped while page 2 is current, and
        // is made again when the pager returns to it.
        home.setCurrentItem(2, false);
        home.setCurrentItem(0, false);
        List<String> again = new ArrayList<>();
        // the posters' answer and the list ad may add a row to either list, so the lists are compared by their first post
        ScreenTestSupport.await("Recommended's first page again", () -> posts(adapter.getItem(0), again) && again.get(0).equals(firstPage.get(0)));
    }

    /** Reads the ids of the posts the page lists; true once there are some. */
    private static boolean posts(BaseFragment page, List<String> ids) {
        // The view is null while the page is not made, and then nothing is read.
        RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
        ids.clear();
        // The loop runs zero times if there is no list yet or its adapter is not a
        // NewsMultiAdapter.
        for (int i = 0; list != null && list.getAdapter() instanceof NewsMultiAdapter && i < list.getAdapter().getItemCount(); i++) {
            NewsItemEntity item = ((NewsMultiAdapter) list.getAdapter()).getItem(i);
            // not the banner and kongo rows, nor the list ad, which may come before or after the posts
            if (NewsItemStyle.isBasicModel(item)) {
                ids.add(item.postId);
            }
        }
        // The ids are cleared on every call, so on return they hold only this poll's posts.
        return !ids.isEmpty();
    }

    @Test
    public void aWaterfallChannelShowsItsPostsInAStaggeredGrid() {
        // The g_grid channel's page, which must be a staggered grid with exactly 5 posts.
        BaseFragment page = page("g_grid");
        assertTrue(page instanceof StaggeredGridFragment);
        shows(page, 5);
    }

    /** The t_link channel shows its link, the service channel the service page, and the ilive channel the live list. */
    @Test
    public void theLinkServiceAndLiveChannelsOpenTheirPages() {
        BaseFragment link = page("g_traffic");
        assertTrue(link instanceof LinkFragment2);
        // The link channel loads its address on the test server.
        assertEquals(server.url() + "/davmu/nav?traffic", shadowOf((WebView) link.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        BaseFragment service = page("g_service");
        // The service channel loads the service address from APPConfig rather than a menu address.
        assertEquals(APPConfig.getServiceUrl(activity), shadowOf((WebView) service.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        BaseFragment live = page("g_ilive");
        assertTrue(live instanceof LiveHomeFragment);
        RecyclerView lives = live.getView().findViewById(R.id.recyclerView);
        // The live list counts as shown once it has any row.
        ScreenTestSupport.await("the lives", () -> lives.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aCopyrightChannelShowsItsVideosTwoARow() {
        BaseFragment page = page("g_clips");
        assertTrue(page instanceof CopyRightFragment);
        shows(page, 3);
        // a tap opens the short video detail with the channel's videos, to swipe through
        RecyclerView grid = page.getView().findViewById(R.id.rvContent);
        // Zero specs measure unspecified; laying the grid out at 1080 by 1920 creates the view
        // holders a click needs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // A tap on position 1 passes all 3 videos and starts the detail at position 1.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), opened.getComponent().getClassName());
        VideoParams params = (VideoParams) opened.getSerializableExtra("videoParams");
        assertEquals(3, params.list.size());
        assertEquals(1, params.pos);
    }

    /** A Flutter channel (here the forum) opens its page, with the Flutter module in the page's container. */
    @Test
    public void aFlutterChannelOpensItsPage() {
        BaseFragment page = page("g_circle");
        assertTrue(page instanceof LocalFlutterFragment);
        // The Flutter module is the only child of the page's container.
        assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.flutter_container)).getChildCount());
    }

    /** The immersive short-video channel binds the journalists of the video shown from the video's detail. */
    @Test
    public void anImmersiveChannelBindsTheVideosJournalists() {
        // Every media source reports a length of 1000 ms and prepares without delay, so the video
        // player can load.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BaseFragment page = page("g_svideo");
        ViewPager2 pager = page.getView().findViewById(R.id.viewPager);
        // A ViewPager2 keeps its pages in a RecyclerView that is its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ScreenTestSupport.await("the first video", () -> pages.findViewHolderForAdapterPosition(0) != null);
        ViewGroup journalists = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detailRelateJournalistsView);
        // The journalists view's first child holds one child view per journalist.
        ScreenTestSupport.await("the video's journalists", () -> ((ViewGroup) journalists.getChildAt(0)).getChildCount() > 0);
        BlogWorksEntity video = ((TikTokShortVideoAdapter) pager.getAdapter()).getItem(0);
        // One journalist view for each journalist that the video's detail lists.
        assertEquals(video.relateJournalists.size(), ((ViewGroup) journalists.getChildAt(0)).getChildCount());
    }
}
