package com.drabetro.client.ui.report.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.ui.ArticleTestServer;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.stx.xhb.androidx.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * A served report as its detail page shows it: date, pictures and the reporter, whose page a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ArticleTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theReportShowsItsDatePicturesAndReporter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "r1", "clue_report"));
        ReportDetailActivity activity = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        TextView date = activity.findViewById(R.id.tvReporterDate);
        ArticleTestServer.idleUntil(() -> date.getText().length() > 0);
        assertFalse(date.getText().toString().startsWith("1970"));
        assertEquals(1, ((XBanner) activity.findViewById(R.id.xBanner)).getViewPager().getAdapter().getCount());

        activity.findViewById(R.id.tvReporterName).performClick();
        Intent reporter = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReporterHomePageActivity.class.getName(), reporter.getComponent().getClassName());
        assertEquals("u1001", reporter.getStringExtra("uuid"));
    }
}
