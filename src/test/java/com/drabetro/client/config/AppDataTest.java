/*
 * Drives the `AppData` singleton with a bottom bar built in the test, then reads back the channel
 * selection it leaves in shared preferences. `keep` saves the tabs and then an empty
 * personalisation list. `selected` reads the list stored under the local domain, plus the tab's
 * binding, plus "selectedChannelList". The single test runs two rounds on the same preferences:
 * one with no tab flagged as home, and one with a flagged home tab that has no groups.
 */
package com.drabetro.client.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabetro.client.data.model.AppInfoEntity;
import com.drabetro.client.data.model.BottomNavigationBarEntity;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The menu kept at start when the home tab is not personalised: all its channels are selected.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {
    /**
     * The application context is used both for the `AppData` writes and for the preferences read,
     * so both go to the same store.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** With no tab flagged as home the first tab is home; a home tab without channels selects none. */
    @Test
    public void theHomeTabsChannelsAreSelectedUnderItsBinding() {
        // No tab is flagged as home here, and "news" comes first with the single group "g_rec".
        // The selection stored under "news" is therefore expected to be exactly ["g_rec"].
        BottomNavigationBarItem news = tab("news", new MenuEntity("g_rec", "Recommended"));
        keep(news, tab("mine"));
        assertEquals(Collections.singletonList("g_rec"), selected("news"));

        BottomNavigationBarItem links = tab("links");
        // `tab()` gave this tab an empty list, so it is set to null explicitly. The saved case
        // covers a null group list, and the expected result is still an empty list rather than
        // null.
        links.groups = null;
        links.isHomeScreen = true;
        keep(links, news);
        assertEquals(Collections.emptyList(), selected("links"));
    }

    /**
     * The varargs are copied into a new `ArrayList`, so a tab made with no groups gets an empty,
     * mutable list.
     */
    private static BottomNavigationBarItem tab(String binding, MenuEntity... groups) {
        BottomNavigationBarItem item = new BottomNavigationBarItem();
        item.binding = binding;
        item.groups = new ArrayList<>(Arrays.asList(groups));
        return item;
    }

    /**
     * Both saves run on each call, info first and then an empty personalisation list. The
     * selection is only read after both have been written.
     */
    private void keep(BottomNavigationBarItem... tabs) {
        AppInfoEntity info = new AppInfoEntity();
        info.bottomNavigationBar = new BottomNavigationBarEntity();
        info.bottomNavigationBar.navigationItems = Arrays.asList(tabs);
        AppData.getInstance().saveAppInfo(context, info);
        AppData.getInstance().saveAppPersonalise(context, new ArrayList<>());
    }

    private List<String> selected(String binding) {
        // For the binding "news", the key is the local domain followed by
        // "newsselectedChannelList". A second binding therefore never reads the first one's entry.
        return SharedPreferencesHelper.getInstance(context).getArrayListStringValue(SwitchServerUtils.getLocalDomain(context) + binding + "selectedChannelList");
    }
}
