/*
 * Binds timeline posts of TIME_LINE_BIG_TYPE to a TimeLineBigPicView, placed in the shared row
 * frame that TimeLineItemProvider builds.
 */
package com.drabetro.client.ui.timeline;

import android.content.Context;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.BaseNewsItemView;
import com.drabetro.client.view.newstimelineitem.TimeLineBigPicView;

/**
 * Timeline row of a post with a big picture (and the player when it is a video).
 */
public class TimeLineBigPicProvider extends TimeLineItemProvider {

    /**
     * The adapter sends a post here when its item type equals this constant.
     */
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TIME_LINE_BIG_TYPE;
    }

    @Override
    protected BaseNewsItemView<NewsItemEntity> createItemView(Context context) {
        return new TimeLineBigPicView(context, true, false);
    }
}
