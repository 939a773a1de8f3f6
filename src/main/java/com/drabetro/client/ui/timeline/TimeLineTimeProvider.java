/*
 * Renders the day-heading rows: one text that shows the item's title, coloured by whether the item
 * is flagged as the current day.
 */
package com.drabetro.client.ui.timeline;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;

/**
 * The day heading of the timeline (the row TimeLineFragment inserts before each day's first
 * post); today's heading in the theme colour.
 */
public class TimeLineTimeProvider extends BaseItemProvider<NewsItemEntity> {

    @Override
    public int getItemViewType() {
        return NewsItemStyle.TIME_LINE_TIME_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_line_time_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsItemEntity item) {
        // The heading text is whatever title the inserted item carries; no date is formatted here.
        helper.setText(R.id.tvTime, item.title);
        // A colour is set on every bind in both cases, so a recycled holder that showed today's
        // heading loses the theme colour.
        helper.setTextColor(R.id.tvTime, ContextCompat.getColor(getContext(), item.isCurrDay ? R.color.themeColor : R.color.primaryText));
    }
}
