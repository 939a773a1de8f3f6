/*
 * Binds the head row of a local channel by setting the fixed choose-area text. The text is the
 * same for every item.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;

/**
 * Renders view type 40, the head of a local channel's list; tapping it lets the user choose the
 * area (the list opens the area screen for this item).
 */
public class LbsItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.LBS_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lbs_item_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        // The text comes from a string resource, so it follows the app's language.
        helper.setText(R.id.tvLbsArea, R.string.lbs_choose_area);
    }
}
