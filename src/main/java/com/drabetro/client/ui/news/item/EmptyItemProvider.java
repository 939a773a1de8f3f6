/*
 * Gives items of a kind the list does not show a row of their own from empty_item_provider, so the
 * adapter still has a provider for that type.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;

/**
 * Renders view type -1, an item of a kind the list does not show: an empty row.
 */
public class EmptyItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_EMPTY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_item_provider;
    }

    /**
     * Nothing to bind: the row shows no item data, and no card theme is applied.
     */
    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
    }
}
