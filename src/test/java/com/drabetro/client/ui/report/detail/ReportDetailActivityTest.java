/*
 * Drives the report detail page, a journalist's home page and a collects list under Robolectric,
 * against a content server that is started fresh for each test. Every screen is built through
 * open() or journalistPage(), or is added by hand, into opened, so that tearDown can take each one
 * down before the server stops. Loading is asynchronous, so each check first waits through
 * ArticleTestServer.idleUntil for a sign that the screen has answered. That sign is a filled date
 * on the detail page, a child in the home page's frame, or a list adapter holding data. The detail
 * page opened is always post r1.
 */
package com.drabetro.client.ui.report.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.ArticleTestServer;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.client.ui.report.homepage.ReporterHomePageAdapter;
import com.stx.xhb.androidx.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ContentServer;

/**
 * A served report as its detail page shows it: date, pictures and the reporter, whose page a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {
    private ContentServer server;
    /**
     * Every controller a test builds; tearDown destroys only what is listed here, so a screen
     * built without being added stays alive after its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Started on the application context for every test and stopped at the end of tearDown,
        // after the pages are down.
        server = ArticleTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // destroyed pages leave the event bus, so no later test's login reloads them
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void theReportShowsItsDatePicturesAndReporter() {
        ReportDetailActivity activity = open();
        answered(activity);
        // answered() only waited for some text, so this also rules out a date that begins with
        // 1970, the year a zero time stamp formats to.
        assertFalse(((TextView) activity.findViewById(R.id.tvReporterDate)).getText().toString().startsWith("1970"));
        // One page in the banner's pager, matching the one picture served with r1.
        assertEquals(1, ((XBanner) activity.findViewById(R.id.xBanner)).getViewPager().getAdapter().getCount());

        // The tap only records the intent; getNextStartedActivity hands it back without running
        // the home page, so its class and the uuid extra (u1001 for r1) can be checked.
        activity.findViewById(R.id.tvReporterName).performClick();
        Intent reporter = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReporterHomePageActivity.class.getName(), reporter.getComponent().getClassName());
        assertEquals("u1001", reporter.getStringExtra("uuid"));
    }

    /** The topic leads the text; a follow from the page is kept, so the page opened again shows it. */
    @Test
    public void aFollowedReporterStaysFollowed() {
        // Logs in a second account before the page opens, so that the follow is made as a
        // signed-in user.
        UiTestServer.login(RuntimeEnvironment.getApplication(), "13800000002", "654321");
        ReportDetailActivity activity = open();
        // Fetched from the first page before it is reopened, so the lambda below watches this
        // page's label and not the second one's.
        TextView follow = activity.findViewById(R.id.tvFollow);
        answered(activity);
        assertTrue(((TextView) activity.findViewById(R.id.tvContent)).getText().toString().startsWith("#Winter roads"));
        activity.findViewById(R.id.rlFollow).performClick();
        String followed = activity.getString(R.string.followed);
        // The label changes only after the server has answered the follow, so the test waits for
        // the followed text instead of checking right away.
        ArticleTestServer.idleUntil(() -> followed.equals(follow.getText().toString()));

        // A fresh page of the same report; its label comes from the server's reply, so seeing
        // "followed" there shows the follow was stored and not only drawn.
        ReportDetailActivity page = open();
        answered(page);
        assertEquals(followed, ((TextView) page.findViewById(R.id.tvFollow)).getText().toString());
    }

    /** A report collected on its page is listed among the user's collected reports. */
    @Test
    public void aCollectedReportIsListedInTheCollects() {
        UiTestServer.login(RuntimeEnvironment.getApplication());
        ReportDetailActivity activity = open();
        answered(activity);
        ImageView icon = activity.findViewById(R.id.ivCollectIcon);
        // Kept to compare by identity: the collect tap swaps the icon's drawable, so any other
        // object means the collect has taken effect.
        Drawable uncollected = icon.getDrawable();
        activity.findViewById(R.id.llCollect).performClick();
        ArticleTestServer.idleUntil(() -> icon.getDrawable() != uncollected);

        // the list kind report_collect_list, as a news list screen hosts it
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(host);
        NewsFragment collects = new NewsFragment();
        Bundle args = new Bundle();
        // The list kind under "menuEntity" chooses what the fragment loads; the second value is
        // only a title.
        args.putSerializable("menuEntity", new MenuEntity("report_collect_list", "Collects"));
        collects.setArguments(args);
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, collects).commitNow();
        RecyclerView list = collects.requireView().findViewById(R.id.recyclerView);
        // Waits until the adapter is set and holds data; r1, collected above, must then come
        // first.
        ArticleTestServer.idleUntil(() -> list.getAdapter() != null && !((NewsMultiAdapter) list.getAdapter()).getData().isEmpty());
        assertEquals("r1", ((NewsMultiAdapter) list.getAdapter()).getItem(0).postId);
    }

    /** A journalist's "News" tab lists the news that names them, "Reports" their own reports. */
    @Test
    public void theNewsTabListsTheNewsNamingTheJournalist() {
        ViewPager pager = journalistPage("j1");
        // Tab 0 must hold news 1 and 8, and tab 1 report r3. The lists are compared in order, so
        // the served order matters.
        assertEquals(Arrays.asList("1", "8"), listed(pager, 0));
        assertEquals(Arrays.asList("r3"), listed(pager, 1));
    }

    /** A journalist's "@ them" tab lists the report that mentions them, not their own. */
    @Test
    public void theAtTabListsTheReportsMentioningTheJournalist() {
        // Tab 2 holds only r1, which mentions j1; j1's own report r3 must not appear there.
        assertEquals(Arrays.asList("r1"), listed(journalistPage("j1"), 2));
    }

    /** The journalist's home page, once its tabs are laid out. */
    private ViewPager journalistPage(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReporterHomePageActivity.class).putExtra("uuid", uuid);
        opened.add(Robolectric.buildActivity(ReporterHomePageActivity.class, intent).setup());
        // The controller added on the line above; setup has already run create through resume.
        FrameLayout pages = ((ReporterHomePageActivity) opened.get(opened.size() - 1).get()).findViewById(R.id.viewPagerFrame);
        // The frame gets its pager only after the page has loaded, so the test waits for a child
        // and takes the first one as the ViewPager.
        ArticleTestServer.idleUntil(() -> pages.getChildCount() > 0);
        return (ViewPager) pages.getChildAt(0);
    }

    /** The post ids that a tab lists, once its list has answered. */
    private static List<String> listed(ViewPager pager, int tab) {
        // Switching with no smooth scroll lets the pager create the tab's fragment at once, so
        // that its view can be looked up.
        pager.setCurrentItem(tab, false);
        // The tab's fragment as ReporterHomePageAdapter returns it; requireView throws if that
        // fragment has no view yet.
        RecyclerView list = ((ReporterHomePageAdapter) pager.getAdapter()).getItem(tab).requireView().findViewById(R.id.recyclerView);
        ArticleTestServer.idleUntil(() -> list.getAdapter() != null && !((NewsMultiAdapter) list.getAdapter()).getData().isEmpty());
        List<String> ids = new ArrayList<>();
        // Ids are taken in adapter order, so callers compare order as well as content.
        for (NewsItemEntity item : ((NewsMultiAdapter) list.getAdapter()).getData()) {
            ids.add(item.postId);
        }
        return ids;
    }

    /** Waits for the page's answer: the report's date, which the layout leaves empty. */
    private static void answered(ReportDetailActivity page) {
        TextView date = page.findViewById(R.id.tvReporterDate);
        // Any text at all counts as the answer, since the layout starts the field empty.
        ArticleTestServer.idleUntil(() -> date.getText().length() > 0);
    }

    private ReportDetailActivity open() {
        // Every detail page opened here is post r1 of kind clue_report, passed under the key
        // DetailParams.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "r1", "clue_report"));
        opened.add(Robolectric.buildActivity(ReportDetailActivity.class, intent).setup());
        // The controller just added; setup has already run, so views can be looked up straight
        // away.
        return (ReportDetailActivity) opened.get(opened.size() - 1).get();
    }
}
