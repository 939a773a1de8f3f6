/*
 * Draws a single live entry as a post with a big picture, binding it into the big-picture item
 * view and then applying the common card theme. Unlike the no-picture provider, the thumbnail
 * block is left as binding sets it.
 */
package com.drabetro.client.ui.news.item.live;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.BigPicItemView;

/**
 * Renders view type 48, a live broadcast (ilive) as a post with a big picture.
 */
public class LiveComponentProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_LIVE_STYLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_component_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        BigPicItemView itemView = helper.getView(R.id.liveItemView);
        itemView.bindData(item);
        // The theme runs after bindData, so it is the last step on each bind.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
