/*
 * Wraps the superclass's intercept step in a try/catch that turns an IllegalArgumentException into
 * false. onTouchEvent is not wrapped.
 */
package com.drabetro.client.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of zoomable photos: a zoom gesture inside a page can make the pager's own touch
 * handling throw (pointer index out of range); such events are dropped.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, as if the pager had not claimed it.
            return false;
        }
    }
}
