package com.drabetro.client.ui.lbs;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.start.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * An LBS channel pages its local sub-channels from the server; with no location fix the first
 * one is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LbsMenuFragmentTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ScreenTestSupport.startServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void localSubChannelsArePaged() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuEntity channel = new MenuEntity("g_local", "Local");
        channel.type = "cascade";
        channel.layout = "lbs";
        LbsMenuFragment fragment = new LbsMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("menuEntity", channel);
        args.putString("postId", channel.id);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ScreenTestSupport.await("the first local sub-channel's page", () -> {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof NewsFragment) {
                    return true;
                }
            }
            return false;
        });
        // g_local's two sub-channels in content.json, one page each
        ViewGroup frame = fragment.requireView().findViewById(R.id.viewPagerFrame);
        ViewPager pager = (ViewPager) frame.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
