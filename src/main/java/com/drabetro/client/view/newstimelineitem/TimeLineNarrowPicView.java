/*
 * A TimeLineItemView that returns THUMB_RIGHT from thumbStyle, the same style
 * TimeLineSinglePicView returns; the constructor only forwards its flags.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;

/**
 * A timeline item (see TimeLineItemView) laid out like a narrow picture item.
 */
public class TimeLineNarrowPicView extends TimeLineItemView {

    public TimeLineNarrowPicView(Context context, boolean showLine, boolean isUseNewGaussianBlur) {
        super(context, showLine, isUseNewGaussianBlur);
    }

    @Override
    protected int thumbStyle() {
        return THUMB_RIGHT;
    }
}
