/*
 * A TimeLineItemView that returns THUMB_THREE from thumbStyle; its constructor passes the context,
 * showLine and the blur flag on unchanged.
 */
package com.drabetro.client.view.newstimelineitem;

import android.content.Context;

/**
 * A timeline item (see TimeLineItemView) laid out like ThreePicItemView.
 */
public class TimeLineThreePicView extends TimeLineItemView {

    public TimeLineThreePicView(Context context, boolean showLine, boolean isUseNewGaussianBlur) {
        super(context, showLine, isUseNewGaussianBlur);
    }

    @Override
    protected int thumbStyle() {
        return THUMB_THREE;
    }
}
