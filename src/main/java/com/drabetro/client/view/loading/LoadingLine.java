/*
 * A View driven by an animator that runs from 0 to 1 every 600 ms, forever, storing the fraction
 * and redrawing. onDraw turns the fraction into a bar centred in the view that widens and fades.
 * The animator runs only while the view is shown and stops when the view is detached.
 */
package com.drabetro.client.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A thin line that grows from the middle out again and again while a video loads.
 */
public class LoadingLine extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private float mFraction;

    public LoadingLine(Context context) {
        this(context, null);
    }

    public LoadingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
        mAnimator.setDuration(600);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a width of 400 and a fraction of 0.5 give a bar from 100 to 300 at alpha
        // 127.
        float half = getWidth() / 2f * mFraction;
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), mPaint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also requires every ancestor to be visible and the view to be in a window, and
        // this callback fires for changes on ancestors too. Any other state cancels the animation.
        if (visibility == VISIBLE && isShown()) {
            // The isStarted check keeps a repeated visibility report from restarting the line
            // partway through a cycle.
            if (!mAnimator.isStarted()) mAnimator.start();
        } else {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the endless animator from continuing to run after the view
        // has left its window.
        mAnimator.cancel();
    }
}
