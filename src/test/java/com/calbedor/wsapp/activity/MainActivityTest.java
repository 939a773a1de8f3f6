package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.fragment.mine.MineFragment;
import com.calbedor.wsapp.fragment.news.NewsFragment;
import com.calbedor.wsapp.view.bottomnavigationbar.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainActivityTest extends WsTest {

    @Test
    public void tabsFromMenuFirstSiteChannelsAndMineTab() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final BottomNavigationBar bar = activity.findViewById(R.id.bnb);
        waitFor(() -> bar.getChildCount() == 5 && activity.getSupportFragmentManager().findFragmentByTag("0") != null);

        final NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        // the first site's channels that are fixed or subscribed become tabs
        waitFor(() -> news.getView() != null
                && ((ViewPager) news.getView().findViewById(R.id.viewPager)).getAdapter().getCount() == 3);

        bar.getChildAt(4).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment mine = activity.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(mine instanceof MineFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.main_title_layout).getVisibility());
    }
}
