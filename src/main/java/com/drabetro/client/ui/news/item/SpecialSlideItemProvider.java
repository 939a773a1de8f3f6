/*
 * Binds a sideways-sliding special entry into the second horizontal list view and then applies the
 * common card theme. Only the view type, layout and view class set it apart from the short-video
 * provider.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.horizontal.HorizontalShortVideoView2;

/**
 * Renders view type 32, a special list that slides sideways.
 */
public class SpecialSlideItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_SIDESLIP_SPECIAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_slide_item_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        HorizontalShortVideoView2 itemView = helper.getView(R.id.specialSlideView);
        itemView.bindData(item);
        // Runs after binding, so the theme step is the last one on each bind.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
