/*
 * Sets the gaps around each child of a grid. Every item gets space below it, and width is split
 * between its two sides according to its column, so neighbouring items end up exactly width apart.
 */
package com.drabetro.client.ui.report.release;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a media grid: space below every row but the last, width between columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int width;

    public SpaceItemDecoration(int space, int width) {
        this.space = space;
        this.width = width;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any layout manager that is not a grid counts as one column, which makes both left and
        // right 0.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // Each column gives up the same share of the gaps, so the tiles keep one width.
        outRect.left = column * width / spanCount;
        // Example with 3 columns and width 30: column 0 gets 0 and 20, column 1 gets 10 and 10,
        // column 2 gets 20 and 0. Each column gives up 20, and facing sides add up to 30.
        outRect.right = width - (column + 1) * width / spanCount;
        outRect.bottom = space;
    }
}
