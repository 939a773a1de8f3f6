/*
 * Draws one rounded rectangle whose horizontal edges are interpolated between the current tab's
 * edges and the next tab's edges from the pager offset, placed at the bottom of the current tab.
 * The navigator supplies the tab bounds after layout. Until then, and for negative positions,
 * nothing is computed, and the empty rectangle draws nothing. The colour is picked per position
 * from an optional list.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line under the selected tab that follows the pager while it scrolls. MODE_MATCH_EDGE
 * spans the tab, MODE_WRAP_CONTENT spans it less the tab's padding, MODE_EXACTLY has lineWidth,
 * centred.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Any value other than MODE_EXACTLY uses the tab's full left and right edges.
     */
    private int mMode;
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * Null until setColors; the paint then keeps its default colour.
     */
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        // The defaults are converted to pixels here; the setters take pixels as given.
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mRoundRadius starts at 0, giving square corners.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty() || position < 0) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // Example: with three colours, position 4 uses colours[1]. The colour switches at once
            // when the position changes, not gradually.
            mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        }
        // Positions past the end are clamped to the last tab, and on the last tab next is the same
        // tab, so the line stays put.
        PositionData current = mPositionDataList.get(Math.min(position, mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
        float[] a = edges(current);
        float[] b = edges(next);
        // Example: current edges 100 to 200, next 200 to 320 and offset 0.25 give left 125 and
        // right 230.
        mLineRect.left = a[0] + (b[0] - a[0]) * positionOffset;
        mLineRect.right = a[1] + (b[1] - a[1]) * positionOffset;
        // A bottom of 0 or less falls back to this view's own height; mYOffset raises the line
        // above that bottom.
        float bottom = current.mBottom > 0 ? current.mBottom : getHeight();
        mLineRect.top = bottom - mLineHeight - mYOffset;
        mLineRect.bottom = bottom - mYOffset;
        invalidate();
    }

    private float[] edges(PositionData data) {
        if (mMode == MODE_EXACTLY) {
            // Example: centre 350 and line width 30 give edges 335 and 365.
            float center = data.horizontalCenter();
            return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        }
        return new float[]{data.mLeft, data.mRight};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference, so later refills by the navigator show up without another
        // call.
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setYOffset(int yOffset) {
        mYOffset = yOffset;
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        // Calling with no colours leaves an empty list, and the paint colour is then never
        // changed.
        mColors = Arrays.asList(colors);
    }
}
