/*
 * A PicNewsItemView subclass that only picks THUMB_RIGHT as its thumbnail style; both constructors
 * pass straight to the superclass.
 */
package com.drabetro.client.view.special;

import android.content.Context;
import android.util.AttributeSet;

import com.drabetro.client.view.newsitem.PicNewsItemView;

/**
 * A topic in the feed: its picture beside a title of up to two lines.
 */
public class TwoLineSpecialItemView extends PicNewsItemView {

    public TwoLineSpecialItemView(Context context) {
        super(context);
    }

    public TwoLineSpecialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int thumbStyle() {
        // This is the same style the timeline single and narrow picture items return.
        return THUMB_RIGHT;
    }
}
