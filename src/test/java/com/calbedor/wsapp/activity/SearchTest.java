/*
 * Opens MyActivity with type 6, which must hide the normal title bar and label its commit button
 * "搜索". The test types a keyword, submits it and waits for three result rows from the content
 * server. It then checks that clicking the first row starts VideoActicity with the item attached.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchTest extends WsTest {

    @Test
    public void searchesByKeywordAndOpensResultByType() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class, new Intent().putExtra("type", 6)).setup().get();
        // Type 6 hides the title bar that type 2 shows.
        assertEquals(View.GONE, activity.findViewById(R.id.my_title_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.search_edit)).setText("documentary");
        TextView button = activity.findViewById(R.id.btn_commit);
        assertEquals("搜索", button.getText().toString());
        button.performClick();
        final RecyclerView list = activity.findViewById(R.id.recycleView);
        // three documentary videos
        WaitRows.until(list, 3);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActicity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("item"));
    }

    /**
     * until waits for exactly rows data rows plus one footer and at least one child view, then
     * lays the list out 100000 px tall so every row exists as a child and can be clicked by index.
     */
    static class WaitRows {
        static void until(final RecyclerView list, final int rows) {
            WsTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == rows
                    && list.getChildCount() > 0);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100000);
        }
    }
}
