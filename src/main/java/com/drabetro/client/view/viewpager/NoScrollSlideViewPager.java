/*
 * Refuses every touch by returning false from both touch methods, so pages change only from code,
 * and sends the one-argument setCurrentItem to an unanimated jump.
 */
package com.drabetro.client.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that does not follow swipes and changes page without the slide.
 */
public class NoScrollSlideViewPager extends ViewPager {

    public NoScrollSlideViewPager(Context context) {
        super(context);
    }

    public NoScrollSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this form is overridden; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
