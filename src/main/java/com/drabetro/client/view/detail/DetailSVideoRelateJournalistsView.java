/*
 * The same reporter row with names in white. textColor is overridden after the parent constructor,
 * which works because the parent reads the colour only when bindData builds chips.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * The reporters of a short video, over the dark video.
 */
public class DetailSVideoRelateJournalistsView extends DetailRelateJournalistsView {

    public DetailSVideoRelateJournalistsView(Context context) {
        this(context, null);
    }

    public DetailSVideoRelateJournalistsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.white);
    }
}
