/*
 * A RecyclerView subclass that adds no behaviour of its own. It sets no adapter or layout manager,
 * so it shows nothing unless a caller supplies them.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "more channels" strip of a detail page; the pages give it no data, so it stays empty.
 */
public class DetailMoreChannelView extends RecyclerView {

    public DetailMoreChannelView(Context context) {
        this(context, null);
    }

    public DetailMoreChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
