/*
 * Hosts LbsMenuFragment for an LBS cascade channel in a bare AppCompatActivity and waits for the
 * sub-channel pages it builds from the content server. open() builds the channel entity and its
 * arguments. Both tests poll the fragment's child fragments until a NewsFragment page, or a list
 * holding the expected posts, appears. setUp starts the server and loads the menu before each
 * test, and the server is stopped afterwards.
 */
package com.drabetro.client.ui.lbs;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.ui.start.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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
        // The menu is loaded once per test, after the server is up and before open() adds the
        // fragment.
        ScreenTestSupport.loadMenu(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void localSubChannelsArePaged() {
        LbsMenuFragment fragment = open();
        // The pages depend on the server's reply, so the check is polled until one child of the
        // fragment is a NewsFragment.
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
        // The pager is taken as the first child of viewPagerFrame rather than found by id, so this
        // assumes the fragment puts the ViewPager there first.
        ViewPager pager = (ViewPager) frame.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** The area shown with no location fix, Downtown, lists its contents. */
    @Test
    public void anAreaPageListsItsContents() {
        LbsMenuFragment fragment = open();
        ScreenTestSupport.await("Downtown's contents", () -> {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                // A page with no view, or with no recyclerView, gives null. That ends the inner
                // loop at once and leaves ids empty.
                RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
                List<String> ids = new ArrayList<>();
                // The adapter type is rechecked on every pass, so a list whose adapter is not yet
                // a NewsMultiAdapter adds nothing instead of failing the cast.
                for (int i = 0; list != null && list.getAdapter() instanceof NewsMultiAdapter && i < list.getAdapter().getItemCount(); i++) {
                    ids.add(((NewsMultiAdapter) list.getAdapter()).getItem(i).postId);
                }
                // Posts 1 and 23 must both sit in the same page's list. If they are spread over
                // two pages, the check fails for each page.
                if (ids.contains("1") && ids.contains("23")) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Builds the fragment and attaches it with commitNow, so its view exists on return and callers
     * can call requireView right away.
     */
    private LbsMenuFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuEntity channel = new MenuEntity("g_local", "Local");
        // The type and layout values are what make this an LBS cascade channel. The id is also
        // passed as the postId argument.
        channel.type = "cascade";
        channel.layout = "lbs";
        LbsMenuFragment fragment = new LbsMenuFragment();
        Bundle args = new Bundle();
        // The entity travels as a Serializable under the menuEntity key.
        args.putSerializable("menuEntity", channel);
        args.putString("postId", channel.id);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
