/*
 * Binds a big-picture row. BigPicItemView draws the post, then the row's video parts are reset:
 * the network warning is hidden and any player is removed from videoContainer. The card theme is
 * applied last.
 */
package com.drabetro.client.ui.news.item;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.BigPicItemView;

/**
 * Renders view type 17, a post with a big picture. A video post of this style ("1+") plays in the list;
 * the list puts its player into videoContainer, or first shows net_warning_layout when autoplay
 * is off for this network.
 */
public class BigPicProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_BIG_PIC;
    }

    @Override
    public int getLayoutId() {
        return R.layout.big_pic_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        BigPicItemView itemView = helper.getView(R.id.bigPicItemView);
        // The item view reads every field it shows from the item.
        itemView.bindData(item);
        // A recycled row may still hold the warning or a player of another post.
        helper.getView(R.id.net_warning_layout).setVisibility(View.GONE);
        ViewGroup videoContainer = helper.getView(R.id.videoContainer);
        // The container is emptied on every bind, so a player attached for an earlier post is
        // dropped here. Playback in this row has to be started again after binding.
        videoContainer.removeAllViews();
        // The theme comes after the reset, on the item view only.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
