/*
 * Draws a post without a picture by binding it into the big-picture item view, hiding that view's
 * thumbnail block, and then applying the shared card theme. The multi-type adapter sends items
 * here by the view type returned below.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.newsitem.BigPicItemView;

/**
 * Renders view type 0, a post without picture (the big-picture view without its picture).
 */
public class NoPicProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        // A literal 0 instead of a NewsItemStyle constant; it must not clash with the type of any
        // other provider registered on the same adapter.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.no_pic_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        BigPicItemView itemView = helper.getView(R.id.noPicItemView);
        itemView.bindData(item);
        // Runs after bindData on every bind, so the thumbnail block stays gone even on a view
        // reused from an item that showed one.
        itemView.findViewById(R.id.rlThumb).setVisibility(android.view.View.GONE);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), itemView, item);
    }
}
