/*
 * Exercises the short-video pager against a local content server, with ShadowMediaPlayer stubbed
 * so any data source can be prepared. Tests build VideoParams either by hand (a blogId with isMp,
 * fetched by id) or with VideoParams.createParams from a channel list that channel() loads from
 * the server. They start ShortVideoActivity with it as the "videoParams" extra and keep the main
 * looper running until the wanted page is bound, then click and assert. ViewPager2's first child
 * is its internal RecyclerView, and the tests use it to reach the bound page holders.
 */
package com.drabetro.client.ui.shotvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.client.ui.shotvideo.adapter.TikTokShortVideoAdapter;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        // Every data source gets media info with a 1000 ms duration and no preparation delay, so
        // the player on each page has info for whatever URL it is given.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = UiTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A single short video opened from an item is fetched by its id and becomes the pager's one page. */
    @Test
    public void aSinglePostIsFetchedIntoThePager() throws Exception {
        VideoParams params = new VideoParams();
        params.blogId = "8";
        params.isMp = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("videoParams", params);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        ViewPager2 viewPager = activity.findViewById(R.id.viewPager);
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // answers posted to it are handled; it stops as soon as the adapter holds an item.
        for (int i = 0; i < 100 && viewPager.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one: a post fetched by id fills the pager with that post alone.
        assertEquals(1, viewPager.getAdapter().getItemCount());
    }

    /**
     * Opened from the last short video of a channel's list, the detail plays that list: its pages
     * swipe, and the like of the page shown is stored.
     */
    @Test
    public void aListIsSwipedAndItsVideoLiked() {
        // Logs in first so that the like is made by a user.
        UiTestServer.login(RuntimeEnvironment.getApplication());
        List<NewsItemEntity> items = channel("g_svideo");
        // Opening from the last item makes params.pos that item's index; the test then works on
        // pos - 1, so the channel must hold at least two posts.
        VideoParams params = VideoParams.createParams(items, items.get(items.size() - 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("videoParams", params);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        ViewPager2 viewPager = activity.findViewById(R.id.viewPager);
        // ViewPager2 keeps its pages in an internal RecyclerView, its child 0, whose holders give
        // the page views.
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        UiTestServer.await("the pages", () -> pages.findViewHolderForAdapterPosition(params.pos) != null);

        // A reference to the earlier page's item, so the waits below can watch its isLiked field
        // change.
        BlogWorksEntity liked = ((TikTokShortVideoAdapter) viewPager.getAdapter()).getItem(params.pos - 1);
        // the page's like state, once answered, says it is not liked: the tap waits for that answer,
        // which would otherwise overwrite the tap's result
        liked.isLiked = true;
        viewPager.setCurrentItem(params.pos - 1, false);
        // The pre-set true turns false only when the like-state answer has been applied, so
        // !liked.isLiked marks the moment the tap can no longer be overwritten.
        UiTestServer.await("the page before and its like state", () -> pages.findViewHolderForAdapterPosition(params.pos - 1) != null && !liked.isLiked);
        pages.findViewHolderForAdapterPosition(params.pos - 1).itemView.findViewById(R.id.llLike).performClick();
        UiTestServer.await("the like", () -> liked.isLiked);
        assertTrue(liked.isLiked);
    }

    /** A short video's journalist bar opens the journalist's page. */
    @Test
    public void theJournalistBarOpensTheJournalistsPage() {
        VideoParams params = new VideoParams();
        params.blogId = "8";
        params.isMp = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("videoParams", params);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.viewPager)).getChildAt(0);
        // A one-element array lets the lambda hand back the bar it found, since a lambda may only
        // capture effectively final locals.
        ViewGroup[] bar = new ViewGroup[1];
        // The journalists view's first child holds one view per journalist; the wait needs the
        // page bound and at least one journalist added.
        UiTestServer.await("the journalists", () -> pages.findViewHolderForAdapterPosition(0) != null
                && (bar[0] = (ViewGroup) ((ViewGroup) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detailRelateJournalistsView)).getChildAt(0)).getChildCount() > 0);
        bar[0].getChildAt(0).performClick();
        // The intent the click started, or null if none; a missing start then fails on the next
        // line.
        Intent journalist = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReporterHomePageActivity.class.getName(), journalist.getComponent().getClassName());
        // The first journalist in the server's answer carries the uuid j1, passed on as the "uuid"
        // extra.
        assertEquals("j1", journalist.getStringExtra("uuid"));
    }

    /** A short video opened from its row in a channel's list shows its journalists. */
    @Test
    public void aVideoOpenedFromItsRowShowsItsJournalists() {
        List<NewsItemEntity> items = channel("g_rec");
        NewsItemEntity video = null;
        // Keeps the last row whose postId is 8; with none, video stays null and createParams gets
        // null.
        for (NewsItemEntity item : items) {
            if ("8".equals(item.postId)) {
                video = item;
            }
        }
        VideoParams params = VideoParams.createParams(items, video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("videoParams", params);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.viewPager)).getChildAt(0);
        // the detail's answer binds the bar of the page shown: both journalists
        UiTestServer.await("the journalists", () -> pages.findViewHolderForAdapterPosition(params.pos) != null
                && ((ViewGroup) ((ViewGroup) pages.findViewHolderForAdapterPosition(params.pos).itemView.findViewById(R.id.detailRelateJournalistsView)).getChildAt(0)).getChildCount() == 2);
    }

    /**
     * Requests API_NEWS_LIST for menuId and parses the answer's "data" object into a
     * MenuNewsEntity, which is then kept in a one-element array. It waits until that entity is set
     * and returns its posts. onFailure leaves the entity null, so a failed request ends in the
     * wait's timeout.
     */
    private static List<NewsItemEntity> channel(String menuId) {
        Params page = new Params();
        page.put("menu_id", menuId);
        MenuNewsEntity[] channel = new MenuNewsEntity[1];
        CloudBlobRequest.getInstance().getData(APIConfig.API_NEWS_LIST, page, String.class, new CmsSubscriber<String>(RuntimeEnvironment.getApplication()) {
            public void onSuccess(String s) { channel[0] = MenuNewsEntity.createMenuNewsEntityFromJson(JSON.parseObject(s).getJSONObject("data")); }
            public void onFailure(String message) { }
        });
        UiTestServer.await("the channel", () -> channel[0] != null);
        return channel[0].posts;
    }
}
