/*
 * Drives MenuActivity, the channel editor, under Robolectric against a ContentServer that setUp
 * starts and tearDown stops for each test. Each test opens the editor with open(), giving it "my
 * channels" and "more channels" as BottomNavigationBarItems built by item() or taken from the
 * served app info. It then acts on the editor's RecyclerViews through clicks, raw touch events or
 * an EventBus post. Results are read back from the list adapters, from the intents of started
 * activities, or through kept(), which reads the saved channel ids from SharedPreferencesHelper.
 * Tests that need the served menu call ScreenTestSupport.loadMenu before opening the editor.
 */
package com.drabetro.client.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.event.ShowChannelDeleteIconEvent;
import com.drabetro.client.ui.card.FlyCardActivity;
import com.drabetro.client.ui.start.ScreenTestSupport;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.view.title.TitleView;
import com.drabetro.common.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

/**
 * Channel management: a long press edits "my channels", which are kept in their order when the user finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a tab bound to "home" with one MenuEntity per id, each named "Channel " plus its id;
     * for example, item("g_course") gives one group, g_course, named "Channel g_course". With no
     * ids the groups list is empty rather than null, which is how the tests express "no more
     * channels".
     */
    private static BottomNavigationBarItem item(String... ids) {
        BottomNavigationBarItem item = new BottomNavigationBarItem();
        item.binding = "home";
        item.groups = new ArrayList<>();
        for (String id : ids) {
            item.groups.add(new MenuEntity(id, "Channel " + id));
        }
        return item;
    }

    /** The channel editor of the home tab, with my channels (mine) and the more channels (more). */
    private static MenuActivity open(BottomNavigationBarItem mine, BottomNavigationBarItem more) {
        // The same item is passed as both the unselected and the full unselected list, and
        // inherentMenuIDs is an empty list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        intent.putExtra("binding", "home");
        intent.putExtra("inherentMenuIDs", new ArrayList<String>());
        intent.putExtra("navigationBarItem", mine);
        intent.putExtra("unSelectNavigationBarItem", more);
        intent.putExtra("fullUnSelectNavigationBarItem", more);
        // setup() takes the activity through create, start and resume, so its views exist by the
        // time it is returned.
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    private static View finishButton(MenuActivity activity) {
        ArrayList<View> finish = new ArrayList<>();
        // Finds the button by its text inside the title view rather than by id, and takes the
        // first match; the text search skips children that are not visible, and get(0) throws when
        // nothing matches.
        activity.findViewById(R.id.titleView).findViewsWithText(finish, activity.getString(R.string.finish), View.FIND_VIEWS_WITH_TEXT);
        return finish.get(0);
    }

    private static List<String> kept(MenuActivity activity) {
        // The key joins the local domain, the binding "home" and "selectedChannelList"; the tests
        // compare the list stored under it with the expected order.
        return SharedPreferencesHelper.getInstance(activity)
                .getArrayListStringValue(SwitchServerUtils.getLocalDomain(activity) + "home" + "selectedChannelList");
    }

    @Test
    public void finishingKeepsMyChannels() {
        MenuActivity activity = open(item("g_rec", "g_video", "g_audio"), item("g_course"));

        TitleView titleView = activity.findViewById(R.id.titleView);
        // Shows the finish button directly instead of entering edit mode with a long press, so
        // that finishButton's text search can reach it.
        titleView.showTvFinish(true);
        finishButton(activity).performClick();

        // With no edits made, the saved list is my channels in the order they were given.
        assertEquals(Arrays.asList("g_rec", "g_video", "g_audio"), kept(activity));
    }

    /**
     * A long press on a tile enters edit mode and drags it; a tapped channel then leaves my channels, and
     * "Finish" keeps the dragged order without the removed channel.
     */
    @Test
    public void aLongPressEditsMyChannels() {
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        MenuActivity activity = open(item("g_rec", "g_video", "g_audio"), item("g_course"));
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Position 1 is g_video, the middle tile of g_rec, g_video, g_audio; the press is aimed at
        // its centre.
        View video = grid.findViewHolderForAdapterPosition(1).itemView;
        float x = video.getLeft() + video.getWidth() / 2f;
        float y = video.getTop() + video.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; idling the main looper for a second then lets the long press
        // fire with no further events.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("edit mode shows \"Finish\"", finishButton(activity).isShown());
        // Moves left in 5-pixel steps out to one and a half tile widths, idling after each move so
        // the drag can follow. For a 300-pixel tile that is 90 moves, ending 450 pixels left of
        // the centre; event times start at t+1000, so they stay later than the press.
        for (int dx = 5; dx <= video.getWidth() * 3 / 2; dx += 5) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lifts the finger where the last move ended; the final assertion shows the drag placed
        // g_video ahead of g_rec.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x - video.getWidth() * 3 / 2, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // After the drag, position 2 still holds g_audio; tapping it in edit mode takes it out of
        // my channels.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits for the count to fall from 3 to 2, then idles so that pending main-looper work
        // runs before Finish is tapped.
        ScreenTestSupport.await("the removal", () -> grid.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finishButton(activity).performClick();

        assertEquals(Arrays.asList("g_video", "g_rec"), kept(activity));
    }

    /** With no more channels, a channel taken out of my channels in edit mode becomes the one more channel. */
    @Test
    public void aChannelTakenOutWhenThereAreNoMoreChannelsMovesToMore() {
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        // item() with no ids gives an empty more-channels list.
        MenuActivity activity = open(item("g_rec", "g_video", "g_audio"), item());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // edit mode, as a long press on a tile puts the page in it
        EventBus.getDefault().post(new ShowChannelDeleteIconEvent(true));

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView more = activity.findViewById(R.id.moreChannelRecyclerView);
        // Waits until the more list, which starts empty, holds exactly one item.
        ScreenTestSupport.await("the channel among more channels", () -> more.getAdapter().getItemCount() == 1);
        assertEquals("Channel g_audio", ((MoreChannelAdapter) more.getAdapter()).getItemName(0));
    }

    /** The served home tab's more channels list a channel of each kind the home pager routes: t_link, the Flutter circle, service and ilive. */
    @Test
    public void theMoreChannelsListEachChannelKind() {
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        // The first navigation item of the served app info, read after loadMenu, serves as the
        // home tab.
        BottomNavigationBarItem home = AppData.getAppInfoEntity(RuntimeEnvironment.getApplication()).bottomNavigationBar.navigationItems.get(0);
        MenuActivity activity = open(item("g_rec"), home);
        MoreChannelAdapter more = (MoreChannelAdapter) ((RecyclerView) activity.findViewById(R.id.moreChannelRecyclerView)).getAdapter();
        List<String> kinds = new ArrayList<>();
        // Compares each adapter row with the served group at the same index, so the adapter has to
        // list the groups in served order with none dropped. Each kind is recorded as type, a
        // space and appType; a t_link channel with no appType becomes "t_link null" because string
        // concatenation writes null as "null".
        for (int i = 0; i < more.getItemCount(); i++) {
            MenuEntity channel = home.groups.get(i);
            assertEquals(channel.name, more.getItemName(i));
            kinds.add(channel.type + " " + channel.appType);
        }
        assertTrue(kinds.containsAll(Arrays.asList("t_link null", "app circle", "app service", "app ilive")));
    }

    /** The served menu's fly-card channel, tapped among my channels, opens as cards of its posts. */
    @Test
    public void aFlyCardChannelOpensAsCards() {
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        BottomNavigationBarItem home = AppData.getAppInfoEntity(RuntimeEnvironment.getApplication()).bottomNavigationBar.navigationItems.get(0);
        // The served home tab becomes my channels, and the more list is empty.
        MenuActivity activity = open(home, item());
        RecyclerView channels = activity.findViewById(R.id.recyclerView);
        // Measures and lays out the list at 1080 pixels wide and up to 4000 high, so that view
        // holders exist beyond the first rows; without this, findViewHolderForAdapterPosition can
        // return null.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, 4000);
        int at = 0;
        // Finds g_cards' index among the served groups, assuming the adapter positions follow that
        // order; if the id is absent, the loop runs past the end and throws.
        while (!"g_cards".equals(home.groups.get(at).id)) {
            at++;
        }
        channels.findViewHolderForAdapterPosition(at).itemView.performClick();

        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlyCardActivity.class.getName(), cards.getComponent().getClassName());
        // Builds the card screen from the captured intent and waits until its pager holds three
        // cards.
        ViewPager2 pager = Robolectric.buildActivity(FlyCardActivity.class, cards).setup().get().findViewById(R.id.viewPager);
        ScreenTestSupport.await("the cards", () -> pager.getAdapter().getItemCount() == 3);
    }
}
