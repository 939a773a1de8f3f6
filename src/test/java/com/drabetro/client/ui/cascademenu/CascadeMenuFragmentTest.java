package com.drabetro.client.ui.cascademenu;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
        // the served home channel "g_winter", as the home tab's adapter makes its page
        List<MenuEntity> groups = AppData.getAppInfoEntity(activity).bottomNavigationBar.navigationItems.get(0).groups;
        int at = -1;
        for (int i = 0; i < groups.size(); i++) {
            if ("g_winter".equals(groups.get(i).id)) {
                at = i;
            }
        }
        BaseFragment fragment = new MainNewsAdapter(activity, activity.getSupportFragmentManager(), groups, true).getItem(at);
        assertTrue(fragment instanceof CascadeMenuFragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ScreenTestSupport.await("the first sub-channel's page", () -> {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof NewsFragment && "g_winter_1".equals(((MenuEntity) page.getArguments().getSerializable("menuEntity")).id)) {
                    return true;
                }
            }
            return false;
        });
    }
}
