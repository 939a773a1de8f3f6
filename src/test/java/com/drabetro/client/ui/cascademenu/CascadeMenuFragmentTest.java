package com.drabetro.client.ui.cascademenu;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
 * A cascade channel pages its sub-channels, each a news list.
 */
@RunWith(RobolectricTestRunner.class)
public class CascadeMenuFragmentTest {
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
    public void subChannelsArePaged() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuEntity channel = new MenuEntity("g_local", "Local");
        channel.type = "cascade";
        CascadeMenuFragment fragment = new CascadeMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("menuEntity", channel);
        args.putString("postId", channel.id);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ScreenTestSupport.await("the first sub-channel's page", () -> {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof NewsFragment) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(fragment.getChildFragmentManager().getFragments().size() >= 1);
    }
}
