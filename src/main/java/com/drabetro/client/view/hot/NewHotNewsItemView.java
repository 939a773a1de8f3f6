/*
 * The hot-news list capped at five posts through its maxCount override; with fewer posts, all of
 * them are shown.
 */
package com.drabetro.client.view.hot;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The five-post hot-news list.
 */
public class NewHotNewsItemView extends HotNewsItemView {

    public NewHotNewsItemView(Context context) {
        super(context);
    }

    public NewHotNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int maxCount() {
        return 5;
    }
}
