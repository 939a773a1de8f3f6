/*
 * Finds the first main-module tab in the served menu and hosts ContributeFragment for it in a bare
 * activity. The fragment gets the tab's binding as postId and the tab itself as its navigation
 * item. The test waits for a NewsFragment among the fragment's children, then checks that the
 * pager in the news container holds one page per channel group of the tab.
 */
package com.drabetro.client.ui.contribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.config.MenuStyle;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.start.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.ContentServer;

/**
 * A main-module tab of the bottom bar pages the channels the server's menu gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContributeFragmentTest {
    private ContentServer server;
    private MenuListEntity menu;

    @Before
    public void setUp() {
        // the tab's short-video channel, paged next to the first, starts playing
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        menu = ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabChannelsArePaged() {
        // Picks the first bottom-bar item that MenuStyle treats as a main module. The
        // assertNotNull below fails the test when the served menu has none.
        BottomNavigationBarItem tab = null;
        for (BottomNavigationBarItem item : menu.appInfo.bottomNavigationBar.navigationItems) {
            if (MenuStyle.isMainModule(item)) {
                tab = item;
                break;
            }
        }
        assertNotNull(tab);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContributeFragment fragment = new ContributeFragment();
        Bundle args = new Bundle();
        args.putString("postId", tab.binding);
        args.putSerializable("navigationBarItem", tab);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its child pages can be created during the
        // wait that follows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Any NewsFragment child counts, resumed or not. Its presence shows that the channel pager
        // has made its first page.
        ScreenTestSupport.await("the first channel's page", () -> {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof NewsFragment) {
                    return true;
                }
            }
            return false;
        });
        // the pager in the news container holds one page per channel of the tab
        ViewGroup container = fragment.requireView().findViewById(R.id.newsContainer);
        // The pager is taken as the container's first child, so the container must hold it at
        // index 0.
        ViewPager pager = (ViewPager) container.getChildAt(0);
        assertEquals(tab.groups.size(), pager.getAdapter().getCount());
    }
}
