/*
 * Binds a PK entry into the single-picture item view and then applies the common card theme, so it
 * looks like an ordinary one-picture post. Its own view type lets the adapter send PK entries to
 * this layout.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.SinglePicItemView;

/**
 * Renders view type 6, a two-sided vote (PK), shown as a post with one picture; a tap opens the vote page.
 */
public class PKItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_PK;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_item_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        SinglePicItemView itemView = helper.getView(R.id.pkItemView);
        itemView.bindData(item);
        // The theme is applied after binding on each call, so it has the last say over the card's
        // look.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
