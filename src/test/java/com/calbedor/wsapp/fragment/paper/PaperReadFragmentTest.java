/*
 * Drives PaperReadFragment to its paper list. The second radio button adds a PaperListFragment as
 * a child; the spinner then fills with two papers and the list with three articles. A click on the
 * third article starts PaperDetailActivity, which is then built from the started intent to check
 * the article's title and body.
 */
package com.calbedor.wsapp.fragment.paper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.activity.PaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PaperReadFragmentTest {

    @Test
    public void papersPagesAndArticleListFromRawThenReadArticle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final PaperReadFragment fragment = new PaperReadFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.radio2).performClick();
        // The radio click only schedules the child transaction. Running it now puts
        // PaperListFragment into the child manager and gives it a view for the lookup below.
        fragment.getChildFragmentManager().executePendingTransactions();
        PaperListFragment found = null;
        // The loop keeps the last PaperListFragment it meets. If none was added, listFragment
        // stays null and the getView call below fails.
        for (android.support.v4.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof PaperListFragment) {
                found = (PaperListFragment) f;
            }
        }
        final PaperListFragment listFragment = found;

        final Spinner spinner = fragment.getView().findViewById(R.id.spinner);
        final RecyclerView list = listFragment.getView().findViewById(R.id.recycleView);
        WsTest.waitFor(() -> spinner.getAdapter().getCount() == 2 && list.getAdapter().getItemCount() == 3);
        assertEquals("日报", spinner.getAdapter().getItem(0).toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        // Laying out a 5000-pixel-high list makes all three rows children, so getChildAt(2) is the
        // third article.
        list.layout(0, 0, 1080, 5000);
        list.getChildAt(2).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PaperDetailActivity.class.getName(), started.getComponent().getClassName());

        PaperDetailActivity detail = Robolectric.buildActivity(PaperDetailActivity.class, started).setup().get();
        assertEquals("公交线路优化调整", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // trim() drops surrounding whitespace in the content view, so only the body text is
        // compared.
        assertEquals("五条公交线路下月起调整。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
    }
}
