/*
 * Loads a news channel into NewsListFragment and pages it from 10 to 20 rows through onLoadMore.
 * It then lays the list out and checks row content and where a click on each kind of item leads: a
 * plain link to WebActivity, a live item to LiveNewActivity and a special to SubjectActivity. The
 * private helpers find a row by its exact title among the laid-out children and report the
 * activity that its click starts.
 */
package com.calbedor.wsapp.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.activity.LiveNewActivity;
import com.calbedor.wsapp.activity.SubjectActivity;
import com.calbedor.wsapp.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewsListFragmentTest extends WsTest {

    @Test
    public void pagesTheChannelAndOpensItemsByClickType() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsListFragment fragment = new NewsListFragment();
        fragment.setUrl("http://portal.example/pub/app/channel/g_rec/list.json");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.recycleView);
        // 22 items in the channel, 10 a page: page 0, then list_1.json
        WsTest.waitFor(() -> rows(list) == 10);
        // Asks for the next page by hand. The wait below passes only once the second page has been
        // appended rather than replacing the first, giving 20 rows.
        fragment.onLoadMore();
        WsTest.waitFor(() -> rows(list) == 20);

        // RecyclerView only creates child views for the space it has, so an exact 100000-pixel
        // height lets all 20 rows become children that row() can reach through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // each row shows its publish time (a date, for anything older than two days)
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(1795996400000L));
        assertTrue(hasText(row(list, "City opens new riverside park"), date));
        // a running live shows the live badge
        ImageView badge = row(list, "Live: the city council meeting").findViewById(R.id.img_live_status);
        // getCreatedFromResId tells which drawable resource the badge was set from, so the check
        // is on the chosen icon, not on its pixels.
        assertEquals(R.drawable.ic_live_state_living, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(WebActivity.class.getName(), open(host, list, "Weather service"));
        assertEquals(LiveNewActivity.class.getName(), open(host, list, "Live: the city council meeting"));
        assertEquals(SubjectActivity.class.getName(), open(host, list, "Special: the winter games"));
    }

    /** News rows shown (the load-more wrapper adds one footer row). */
    private static int rows(RecyclerView list) {
        // With no adapter yet there are no rows; with one, 10 news items give an item count of 11.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    /**
     * If the click starts nothing, getNextStartedActivity returns null and the test fails with a
     * NullPointerException.
     */
    private static String open(FragmentActivity host, RecyclerView list, String title) {
        row(list, title).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    /**
     * Only laid-out children are searched, so a title outside the measured area raises the same
     * AssertionError as a missing one.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the given string; a partial
     * match does not count.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
