/*
 * Checks that `OffsetLinearLayoutManager` reports a vertical scroll offset equal to the real
 * pixels scrolled when rows differ in height. The list has 50 rows: the first is 600 px tall and
 * every other row is 100 px. The list is measured and laid out by hand at 1080 × 1000 before and
 * after a 900 px scroll.
 */
package com.drabetro.client.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scroll offset of the news lists, from the heights of the rows above the first one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OffsetLinearLayoutManagerTest {

    /** Scrolled past a tall first row and three short ones, the offset is the height scrolled. */
    @Test
    public void theOffsetIsTheHeightScrolled() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new OffsetLinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // `RecyclerView.ViewHolder` is abstract, so an empty anonymous subclass wraps a
                // plain `View`.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Row 0 is 600 px tall and every other row is 100 px. Scrolling 900 px passes row
                // 0 and three short rows (600 + 3 × 100), so row 4 sits at the top and the
                // expected offset is 900.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, position == 0 ? 600 : 100));
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        // Rows must be laid out before `scrollBy`, since a linear layout manager only scrolls
        // across children it has placed.
        layOut(list);
        list.scrollBy(0, 900);
        // Laying out again after the scroll settles the rows at their new positions before the
        // offset is read.
        layOut(list);
        assertEquals(900, list.computeVerticalScrollOffset());
    }

    /**
     * The list is in no window, so nothing measures it. Each call requests a layout, then measures
     * with exact specs and lays it out at 1080 × 1000 px.
     */
    private static void layOut(RecyclerView list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
    }
}
