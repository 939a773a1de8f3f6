/*
 * Binds a new-video row. The BigPicItemView from new_big_pic_video_provider draws the post, the
 * network warning is hidden again, and the card theme is applied. Unlike BigPicProvider, this
 * convert does not empty a video container.
 */
package com.drabetro.client.ui.news.item;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.BigPicItemView;

/**
 * Renders view type 42, a video post (new_video) with a big picture, which plays in the list like BigPicProvider's.
 */
public class NewBigPicVideoProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.NEW_VIDEO_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_big_pic_video_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        BigPicItemView itemView = helper.getView(R.id.bigPicItemView);
        // The item view reads every field it shows from the item.
        itemView.bindData(item);
        // A recycled row may still hold the warning or a player of another post.
        helper.getView(R.id.net_warning_layout).setVisibility(View.GONE);
        // The theme comes after the warning is hidden, on the item view only.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
