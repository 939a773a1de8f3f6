/*
 * Draws a post with three pictures through the three-picture item view, then applies the shared
 * card theme. The adapter sends items here by the type returned below.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.ThreePicItemView;

/**
 * Renders view type 16, a post with three pictures.
 */
public class ThreePicProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_THREE_PIC;
    }

    @Override
    public int getLayoutId() {
        return R.layout.three_pic_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        ThreePicItemView itemView = helper.getView(R.id.threePicItemView);
        itemView.bindData(item);
        // The theme follows bindData, so it is applied last on each bind.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
