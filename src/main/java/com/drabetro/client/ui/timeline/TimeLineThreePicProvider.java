/*
 * Binds timeline posts of TIME_LINE_THREE_TYPE to a TimeLineThreePicView inside the shared
 * timeline row frame.
 */
package com.drabetro.client.ui.timeline;

import android.content.Context;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newstimelineitem.TimeLineThreePicView;

/**
 * Timeline row of a post with three pictures.
 */
public class TimeLineThreePicProvider extends TimeLineItemProvider {

    /**
     * The adapter sends a post here when its item type equals this constant.
     */
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TIME_LINE_THREE_TYPE;
    }

    @Override
    protected BaseNewsItemView<NewsItemEntity> createItemView(Context context) {
        return new TimeLineThreePicView(context, true, false);
    }
}
