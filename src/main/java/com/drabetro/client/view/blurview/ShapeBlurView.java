/*
 * A plain View whose only behaviour is the white_70 background colour set when it is constructed.
 * It draws nothing else, so it tints whatever sits beneath it without blurring it.
 */
package com.drabetro.client.view.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * The frosted-glass layer of a bar: a milky veil over what lies under it.
 */
public class ShapeBlurView extends View {

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white_70));
    }
}
