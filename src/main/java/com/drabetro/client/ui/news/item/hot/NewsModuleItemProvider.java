/*
 * Binds the news module card through NewsModuleView: card background, then the item's data, then
 * the card black theme.
 */
package com.drabetro.client.ui.news.item.hot;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.hot.NewsModuleView;

public class NewsModuleItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_NEWS_MODULE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_module_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        NewsModuleView view = helper.getView(R.id.newsModuleView);
        // The background goes on before binding, so theming remains the last step applied.
        ViewUtils.setNewsItemCardStyleBackground(getContext(),view);
        view.bindData(item);
        // helper.getView is called again with the same id, so the theme reaches the same
        // NewsModuleView already held in view.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(),helper.getView(R.id.newsModuleView),item);
    }
}
