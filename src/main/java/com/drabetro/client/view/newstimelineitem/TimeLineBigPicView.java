/*
 * A TimeLineItemView whose thumbStyle returns THUMB_BIG; the constructor hands all three flags to
 * TimeLineItemView unchanged.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;

/**
 * A timeline item (see TimeLineItemView) laid out like BigPicItemView.
 */
public class TimeLineBigPicView extends TimeLineItemView {

    public TimeLineBigPicView(Context context, boolean showLine, boolean isUseNewGaussianBlur) {
        super(context, showLine, isUseNewGaussianBlur);
    }

    @Override
    protected int thumbStyle() {
        // THUMB_BIG is referenced without qualification, so it comes from the superclass chain.
        return THUMB_BIG;
    }
}
