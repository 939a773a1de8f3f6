/*
 * Builds the home tab's channel pages from the served menu and checks that the cascade channel
 * "g_winter" pages its sub-channels as news lists. Setup starts the server, loads the menu,
 * creates a bare host activity, and finds the channel's index among the first navigation item's
 * groups. Both tests build their fragments through MainNewsAdapter at that index. A sub-channel
 * counts as shown once a resumed NewsFragment is among the channel's child fragments.
 */
package com.drabetro.client.ui.cascademenu;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.main.MainNewsAdapter;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.start.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.ContentServer;

/**
 * A cascade channel of the served menu pages its sub-channels, each a news list.
 */
@RunWith(RobolectricTestRunner.class)
public class CascadeMenuFragmentTest {
    private ContentServer server;
    private AppCompatActivity activity;
    private List<MenuEntity> groups;
    /**
     * Index of "g_winter" in groups; it stays at -1 when the menu has no such channel.
     */
    private int winter = -1;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the served home channel "g_winter", as the home tab's adapter makes its page
        groups = AppData.getAppInfoEntity(activity).bottomNavigationBar.navigationItems.get(0).groups;
        // Scans all groups without stopping early, so with a repeated id the last match wins.
        for (int i = 0; i < groups.size(); i++) {
            if ("g_winter".equals(groups.get(i).id)) {
                winter = i;
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subChannelsArePaged() {
        BaseFragment fragment = new MainNewsAdapter(activity, activity.getSupportFragmentManager(), groups, true).getItem(winter);
        assertTrue(fragment instanceof CascadeMenuFragment);
        // commitNow attaches the channel at once, so its child pages can be built during the wait
        // that follows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        showsTheFirstSubChannel(fragment);
    }

    /** The home pager leaves the channel for two others and comes back: the channel shows its lists again. */
    @Test
    public void aChannelLeftAndShownAgainShowsItsLists() {
        MainNewsAdapter adapter = new MainNewsAdapter(activity, activity.getSupportFragmentManager(), groups, true);
        // A real ViewPager with a fresh id hosts the adapter, because fragment pagers tag their
        // pages with the pager's id.
        ViewPager home = new ViewPager(activity);
        home.setId(View.generateViewId());
        activity.setContentView(home);
        home.setAdapter(adapter);
        home.setCurrentItem(winter, false);
        showsTheFirstSubChannel(adapter.getItem(winter));

        // Moves two pages away, past the one neighbouring page a ViewPager keeps by default. With
        // winter 0 in five groups it goes to page 2; with winter 4 it also lands on page 2.
        home.setCurrentItem(winter + 2 < groups.size() ? winter + 2 : winter - 2, false);
        home.setCurrentItem(winter, false);
        showsTheFirstSubChannel(adapter.getItem(winter));
    }

    /**
     * Only a resumed NewsFragment child counts, so a list that exists but was paused when the
     * channel was left does not pass the wait.
     */
    private static void showsTheFirstSubChannel(Fragment channel) {
        ScreenTestSupport.await("the first sub-channel's page", () -> {
            for (Fragment page : channel.getChildFragmentManager().getFragments()) {
                if (page instanceof NewsFragment && page.isResumed()) {
                    return true;
                }
            }
            return false;
        });
    }
}
