/*
 * Checks the path from the task center to the points log against a local test server. The user
 * logs in and signs in from the task rows, then opens the points log, whose first entry must start
 * with today's date. A fresh server is started before each test and stopped after it. The login
 * comes before the task center is built.
 */
package com.drabetro.client.ui.integral;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.task.taskcenter.TaskCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = UiTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSignInShowsInThePointsLogWithItsDate() {
        UiTestServer.login(context);
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        ViewGroup rows = center.findViewById(R.id.llRows);
        // The test relies on the row order in llRows: the second row is the sign-in action and the
        // first row is the points label.
        rows.getChildAt(1).performClick();
        TextView points = (TextView) rows.getChildAt(0);
        // Success means the first row's text becomes the formatted points string with 5, which is
        // what one sign-in is expected to give on the test server.
        await("sign in", () -> points.getText().toString().equals(context.getString(R.string.login_my_points, 5)));

        points.performClick();
        // Under Robolectric the click only records the launch intent. That intent is read back
        // here and used to build IntegralActivity directly.
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView log = Robolectric.buildActivity(IntegralActivity.class, next).setup().get().findViewById(R.id.recyclerView);
        await("points log", () -> log.getChildCount() > 0);
        // The pattern ends in a space, so the row text must begin with the day followed by a
        // space, as in a date-and-time stamp, formatted in the default locale.
        String today = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(new Date());
        assertTrue(((TextView) log.getChildAt(0).findViewById(R.id.tvIntegralDate)).getText().toString().startsWith(today));
    }
}
