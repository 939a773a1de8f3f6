/*
 * Binds a focus-list row. The NewsModuleView from news_module_provider gets the card background,
 * then the whole item, and finally the card theme. The module view lays out the head and the posts
 * itself.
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
 * Renders view type 14 (focus_list), a focus list: the headed list of its posts.
 */
public class GridItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_GRID_LIST;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_module_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        NewsModuleView view = helper.getView(R.id.newsModuleView);
        // The background is set before binding, so the module view gets the card style whatever
        // the item holds.
        ViewUtils.setNewsItemCardStyleBackground(getContext(), view);
        view.bindData(item);
        // The theme comes last, over the bound view.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), view, item);
    }
}
