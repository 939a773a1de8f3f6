/*
 * Picks THUMB_BIG, so the shared item layout shows one full-width picture at a 16:9 height between
 * the title and the source line.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A feed item with one big picture under its title.
 */
public class BigPicItemView extends PicNewsItemView {

    public BigPicItemView(Context context) {
        super(context);
    }

    public BigPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int thumbStyle() {
        return THUMB_BIG;
    }
}
