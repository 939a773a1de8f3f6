/*
 * Loads the more-news list, in both its list and card forms, against a content server fed a
 * widened copy of the shipped data. startServer rewrites the data so that every item belongs to
 * list "g_rec" and records the item count and the first title. It then starts the server on that
 * rewritten file. Each test opens the screen for "g_rec", waits for a first page of 20 and checks
 * the first row's title. It then pulls up to load the rest and pulls down to return to one page.
 * waitFor is shared with other tests in this package.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.calbedor.wsapp.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.client.utils.SwitchServerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * The more-news list and its card form load a list of the content server 20 items a page: the
 * next page is appended, a pull-down loads page 1 again in place of what was shown.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalMoreNewsActivityTest {

    private ContentServer server;
    /**
     * The number of items in the widened list, which is also the count once both pages are loaded.
     */
    private int total;
    private String firstTitle;

    @Before
    public void startServer() throws Exception {
        // The list "g_rec" of the shipped data file, widened to every item so that it has two pages.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/content.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        // "g_rec" is added only where it is missing, so no item's group list gets a duplicate
        // entry.
        for (Object content : data.getJSONArray("contents")) {
            if (!((JSONObject) content).getJSONArray("groups").contains("g_rec")) {
                ((JSONObject) content).getJSONArray("groups").add("g_rec");
            }
        }
        total = data.getJSONArray("contents").size();
        firstTitle = data.getJSONArray("contents").getJSONObject(0).getString("title");
        File file = File.createTempFile("content", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The server reads this property when it starts. It is cleared right after, so servers
        // started later use their default data.
        System.setProperty("content.server.data", file.getPath());
        server = ContentServer.start();
        System.clearProperty("content.server.data");
        SwitchServerUtils.pointAllDomainsAt(RuntimeEnvironment.getApplication(), server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theListLoadsAndPagesItsItems() {
        // Between 21 and 40 items means exactly two pages: a full first page of 20 and a shorter
        // second one.
        assertTrue(total > 20 && total <= 40);
        HorizontalMoreNewsActivity activity = Robolectric.buildActivity(HorizontalMoreNewsActivity.class,
                new Intent().putExtra("list_id", "g_rec")).setup().get();
        PullToRefreshRecyclerView pullView = activity.findViewById(R.id.pull_to_recyclerview);
        final RecyclerViewWithHeaderFooter list = pullView.getRefreshableView();

        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The hidden loading view shows the first answer was fully handled, not just counted.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        // The RecyclerView creates child views only once it is laid out, so getChildAt(0) would be
        // null without this measure and layout. A height of 4000 px leaves room for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(firstTitle, ((TextView) list.getChildAt(0).findViewById(R.id.cloud_news_title)).getText().toString());

        // Pull-up asks for page 2, which is appended: 20 plus the remainder equals total.
        activity.onPullUpToRefresh(pullView);
        waitFor(() -> list.getAdapter().getItemCount() == total);

        // Pull-down asks for page 1 again and replaces what was shown, so the count drops back to
        // 20 instead of growing.
        activity.onPullDownToRefresh(pullView);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void theCardFormLoadsAndPagesItsItems() {
        HorizontalMoreNewsCardActivity activity = Robolectric.buildActivity(HorizontalMoreNewsCardActivity.class,
                new Intent().putExtra("list_id", "g_rec")).setup().get();
        PullToRefreshListView pullView = activity.findViewById(R.id.newslistview);
        final ListView list = pullView.getRefreshableView();

        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        // This ListView is never laid out, so the first card is built directly through the
        // adapter.
        View firstCard = list.getAdapter().getView(0, null, list);
        assertEquals(firstTitle, ((TextView) firstCard.findViewById(R.id.cloud_news_title)).getText().toString());

        activity.onPullUpToRefresh(pullView);
        waitFor(() -> list.getAdapter().getCount() == total);

        activity.onPullDownToRefresh(pullView);
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    /** Runs the main looper until the condition holds (the answers arrive from another thread). */
    static void waitFor(BooleanSupplier condition) {
        // Gives up with "timed out" after 10 s, sleeping 20 ms between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so answers already delivered are handled
            // before the first look.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
