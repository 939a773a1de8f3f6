/*
 * Picks THUMB_RIGHT, so the shared item layout puts the title and source line on the left and one
 * 4:3 picture on the right.
 */
package com.drabetro.client.view.newsitem;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A feed item with one picture beside its title.
 */
public class SinglePicItemView extends PicNewsItemView {

    public SinglePicItemView(Context context) {
        super(context);
    }

    public SinglePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int thumbStyle() {
        return THUMB_RIGHT;
    }
}
