/*
 * Picks THUMB_THREE, so the shared item layout shows three equal pictures in a row, each filled
 * from the entity's gallery.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A feed item with three pictures under its title.
 */
public class ThreePicItemView extends PicNewsItemView {

    public ThreePicItemView(Context context) {
        super(context);
    }

    public ThreePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int thumbStyle() {
        return THUMB_THREE;
    }
}
