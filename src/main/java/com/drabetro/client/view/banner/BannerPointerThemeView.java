/*
 * Draws the page dots of a banner as child Views in a horizontal row: init builds them and
 * updatePointerView moves the highlight between existing children. style is the one place that
 * sets a dot's look, either a 6 dp translucent white dot or a 14 dp wide rounded bar in the theme
 * colour that AppData returns. init must run before updatePointerView, which only restyles
 * children already present.
 */
package com.drabetro.client.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.client.config.AppData;

/**
 * The page dots of a banner: one dot per page, the current one a theme-coloured bar.
 */
public class BannerPointerThemeView extends LinearLayout {

    private int duration;

    public BannerPointerThemeView(Context context) {
        this(context, null);
    }

    public BannerPointerThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void init(int count, int duration) {
        init(count, duration, 0);
    }

    /**
     * count dots, the current one at position; duration (ms) is how long the pages stay.
     */
    public void init(int count, int duration, int position) {
        this.duration = duration;
        removeAllViews();
        // Sizes are dp values multiplied by the screen density. At density 3, for example, a dot
        // is 18 px square with 9 px of margin on each side.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams((int) (6 * density), (int) (6 * density));
            params.setMargins((int) (3 * density), 0, (int) (3 * density), 0);
            addView(dot, params);
            // style reads the dot's LayoutParams, so the dot has to be added with its params
            // before it is styled.
            style(dot, i == position);
        }
    }

    public void updatePointerView(int oldPosition, int newPosition) {
        // An out-of-range position, such as -1 for no previous page, is ignored, so either half of
        // the update can be skipped without harm.
        if (oldPosition >= 0 && oldPosition < getChildCount()) {
            style(getChildAt(oldPosition), false);
        }
        if (newPosition >= 0 && newPosition < getChildCount()) {
            style(getChildAt(newPosition), true);
        }
    }

    private void style(View dot, boolean current) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(3 * density);
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed. The other dots use white at alpha 0x66, roughly 40 percent.
        drawable.setColor(current ? Color.parseColor(AppData.getThemeColor(getContext())) : 0x66FFFFFF);
        dot.setBackground(drawable);
        LayoutParams params = (LayoutParams) dot.getLayoutParams();
        // Only the width changes, so the current dot becomes a 14 dp bar that keeps its 6 dp
        // height, and setLayoutParams makes the row lay out again.
        params.width = (int) ((current ? 14 : 6) * density);
        dot.setLayoutParams(params);
    }
}
