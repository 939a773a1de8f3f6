/*
 * Adds an optional vertical divider to every timeline item and leaves the thumbnail style to each
 * subclass through the still-abstract thumbStyle.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.view.newsitem.PicNewsItemView;

/**
 * A feed item on a timeline: the item with a time line along its start edge (when showLine).
 */
public abstract class TimeLineItemView extends PicNewsItemView {

    public TimeLineItemView(Context context, boolean showLine, boolean isUseNewGaussianBlur) {
        super(context);
        if (showLine) {
            View line = new View(context);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.quaternaryGapLine));
            // It is added after the superclass built its own children, so the line is the last
            // child, qb_px_2 wide and full height.
            addView(line, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_2), LayoutParams.MATCH_PARENT));
            // This also zeroes the top, right and bottom padding; only the left gets qb_px_10.
            setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_10), 0, 0, 0);
        }
    }
}
