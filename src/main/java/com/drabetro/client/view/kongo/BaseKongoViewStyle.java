/*
 * An abstract LinearLayout that stores the context and calls initView from its own constructor. A
 * subclass's initView therefore runs before that subclass's field initialisers and constructor
 * body. bindData then fills the layout from a NewsItemEntity.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabetro.client.data.model.NewsItemEntity;

/**
 * A kongo (icon entries) area of a channel; each style lays the entries out its own way.
 */
public abstract class BaseKongoViewStyle extends LinearLayout {

    protected Context mContext;

    public BaseKongoViewStyle(Context context) {
        this(context, null);
    }

    public BaseKongoViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    protected abstract void initView();

    public abstract void bindData(NewsItemEntity slide);
}
