package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.entity.Site;
import com.calbedor.wsapp.fragment.mine.MineFragment;
import com.calbedor.wsapp.fragment.news.NewsFragment;
import com.calbedor.wsapp.view.bottomnavigationbar.BottomNavigationBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainActivityTest extends WsTest {

    @Test
    public void tabsFromMenuSiteChannelsSubscriptionAndMineTab() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final BottomNavigationBar bar = activity.findViewById(R.id.bnb);
        subscribeToACandidate(activity);

        bar.getChildAt(4).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment mine = activity.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(mine instanceof MineFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.main_title_layout).getVisibility());
    }

    /**
     * A site switch while the loads of the sites are still to run: each load keeps to the site it
     * was started for, so the first site keeps the channel the user subscribed to.
     */
    @Test
    public void aSiteSwitchDuringALoadKeepsEachSitesChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = subscribeToACandidate(activity);
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            RxBus.getDefault().post(site("2"));
            RxBus.getDefault().post(site("1"));
            io.triggerActions();
        } finally {
            RxJavaHooks.reset();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getAdapter().getCount());
    }

    /** "+" tapped before the site's channels have come in opens an empty editor, and the tabs come later. */
    @Test
    public void theChannelEditorOpensBeforeTheChannelsCome() {
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
            news.getView().findViewById(R.id.layout_subscribe).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, ((ViewPager) news.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** Waits for the first site's tabs, then adds the first candidate in the channel editor; gives the tabs' pager. */
    private static ViewPager subscribeToACandidate(MainActivity activity) {
        final BottomNavigationBar bar = activity.findViewById(R.id.bnb);
        waitFor(() -> bar.getChildCount() == 5 && activity.getSupportFragmentManager().findFragmentByTag("0") != null);

        final NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        // the first site's channels that are fixed or subscribed become tabs
        waitFor(() -> news.getView() != null
                && ((ViewPager) news.getView().findViewById(R.id.viewPager)).getAdapter().getCount() == 3);
        final ViewPager pager = news.getView().findViewById(R.id.viewPager);

        // "+" opens the channel editor; picking a candidate and closing it adds a tab
        news.getView().findViewById(R.id.layout_subscribe).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = (RecyclerView) popup.getContentView();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 3000);
        // header, three channels of mine, the candidates' header, then the first candidate
        grid.getChildAt(5).performClick();
        popup.dismiss();
        assertEquals(4, pager.getAdapter().getCount());
        return pager;
    }

    private static Site site(String siteId) {
        return new Gson().fromJson("{\"siteId\":\"" + siteId + "\",\"url\":\"http://portal.example/pub/app/site/" + siteId + "/channels.json\"}", Site.class);
    }
}
