/*
 * One Robolectric test, run against a per-test UiTestServer, opens the report-type dialog with
 * groupId 3. It waits for the served types to fill the list, then confirms without tapping a row.
 * It expects RESULT_OK with an id extra of 3, so the type marked from the groupId extra comes back
 * unchanged.
 */
package com.drabetro.client.ui.mine.report;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTypeDialogActivityTest {

    private ContentServer server;

    @Before
    public void setUp() {
        server = UiTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmingWithoutATapReturnsTheMarkedType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportTypeDialogActivity.class).putExtra("groupId", 3);
        ReportTypeDialogActivity activity = Robolectric.buildActivity(ReportTypeDialogActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Confirming before the types arrive would test an empty list, so the wait comes first.
        await("types", () -> list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.tvConfirm).performClick();
        await("closed", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // getIntExtra defaults to 0 here, so a result with no id extra fails instead of matching.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("id", 0));
    }
}
