/*
 * A TimeLineItemView that returns THUMB_RIGHT, the same thumbnail style as TimeLineNarrowPicView,
 * so the two differ only in class; the flags go straight to the superclass.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;

/**
 * A timeline item (see TimeLineItemView) laid out like SinglePicItemView.
 */
public class TimeLineSinglePicView extends TimeLineItemView {

    public TimeLineSinglePicView(Context context, boolean showLine, boolean isUseNewGaussianBlur) {
        super(context, showLine, isUseNewGaussianBlur);
    }

    @Override
    protected int thumbStyle() {
        return THUMB_RIGHT;
    }
}
