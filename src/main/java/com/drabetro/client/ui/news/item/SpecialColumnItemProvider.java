/*
 * Shows a special column entry in the shared module view. Each bind sets the background first,
 * passes the item to the view next and applies the dark theme last, matching the other module
 * providers that use this layout.
 */
package com.drabetro.client.ui.news.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.hot.NewsModuleView;

/**
 * Renders view type 320 (special_4), a special column: the headed list of its posts.
 */
public class SpecialColumnItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_COLUMN_SPECIAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_module_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        NewsModuleView view = helper.getView(R.id.newsModuleView);
        // Reset on every bind since the holder is recycled; the order background, data, theme is
        // kept on purpose.
        ViewUtils.setNewsItemCardStyleBackground(getContext(), view);
        view.bindData(item);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), view, item);
    }
}
