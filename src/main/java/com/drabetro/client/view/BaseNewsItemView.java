/*
 * Subclasses supply two steps, building the content and filling it, and the constructor makes sure
 * the first has run before any bindData call is possible.
 */
package com.drabetro.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A news item view built outside a list: the subclass inflates its content in initView, called
 * once from the constructor, and shows an item in bindData.
 */
public abstract class BaseNewsItemView<T> extends FrameLayout {

    public BaseNewsItemView(Context context) {
        this(context, null);
    }

    public BaseNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs during the superclass constructor, before the subclass's own field
        // initializers, so initView must not rely on them.
        initView(context);
    }

    protected abstract void initView(Context context);

    public abstract void bindData(T data);
}
