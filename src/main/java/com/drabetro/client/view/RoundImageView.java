/*
 * Draws an image view clipped to a rounded rectangle or a circle, then strokes an optional border
 * along the same outline. setRadiusAndBorder sets the radius, border and shape and redraws the
 * view; the path and rectangle objects are reused on every draw.
 */
package com.drabetro.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners (4dp unless set) or cut to a circle, with an optional border.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private boolean mCircle;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels; at density 3 this is 12px.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Corner radius and border width in px, border colour; isCircle cuts a circle instead.
     */
    public void setRadiusAndBorder(int radius, int borderWidth, int borderColor, boolean isCircle) {
        mRadius = radius;
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderPaint.setColor(borderColor);
        mCircle = isCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        // For a circle the radius is half the shorter side: a 100 x 60 view gives 30, so a wide
        // view is drawn as a pill rather than a circle.
        float radius = mCircle ? Math.min(getWidth(), getHeight()) / 2f : mRadius;
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.save();
        // The save and restore pair limits the clip to the image, so the border drawn after it is
        // not cut by the path.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderPaint.getStrokeWidth() > 0) {
            // The stroke is centred on its outline, so the rectangle is inset by half the stroke
            // width to keep the whole border inside the view; a width of 4 insets it by 2 on each
            // side.
            float half = mBorderPaint.getStrokeWidth() / 2;
            mRect.inset(half, half);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }
}
