/*
 * Binds the entry-icon row. flKongo is emptied, a new KongoViewStyle7 is created, bound to the
 * whole item and added as the frame's only child. The card theme is then set on the frame.
 */
package com.drabetro.client.ui.news.item;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.view.kongo.KongoViewStyle7;

/**
 * Renders view type 53 (kongo), the grid of entry icons of the item (extra.kongos).
 */
public class KongoComponentProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_KONG_COMPONENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.kongo_component_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        FrameLayout flKongo = helper.getView(R.id.flKongo);
        // Keeps exactly one icon grid in the frame; without this, every rebind of a recycled row
        // would stack another grid.
        flKongo.removeAllViews();
        // A new grid view is built on every bind rather than kept in the holder.
        KongoViewStyle7 kongoView = new KongoViewStyle7(getContext());
        kongoView.bindData(item);
        flKongo.addView(kongoView);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), flKongo, item);
    }
}
