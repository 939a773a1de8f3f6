/*
 * Binds timeline posts of TIME_LINE_NO_PIC_TYPE inside the shared row frame. It uses
 * TimeLineSinglePicView, the same view as the single-picture row, under its own view type.
 */
package com.drabetro.client.ui.timeline;

import android.content.Context;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newstimelineitem.TimeLineSinglePicView;

/**
 * Timeline row of a post without pictures: the single-picture row, whose picture stays empty.
 */
public class TimeLineNoPicProvider extends TimeLineItemProvider {

    /**
     * The adapter sends a post here when its item type equals this constant.
     */
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TIME_LINE_NO_PIC_TYPE;
    }

    @Override
    protected BaseNewsItemView<NewsItemEntity> createItemView(Context context) {
        return new TimeLineSinglePicView(context, true, false);
    }
}
