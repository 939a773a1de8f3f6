/*
 * Binds a horizontal short-video list entry into its own horizontal view and then applies the
 * common card theme. The adapter picks this provider by the view type returned below.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.horizontal.HorizontalShortVideoView;

/**
 * Renders view type 12, a horizontal list of short videos.
 */
public class ShortVideoItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_HORIZONTAL_SHORT_VIDEO_LIST;
    }

    @Override
    public int getLayoutId() {
        return R.layout.short_video_item_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        HorizontalShortVideoView itemView = helper.getView(R.id.shortVideoView);
        itemView.bindData(item);
        // Applied after bindData on every bind, so the theme step comes last for this card.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
