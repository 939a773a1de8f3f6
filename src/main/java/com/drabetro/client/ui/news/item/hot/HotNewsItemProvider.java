/*
 * Binds the hot news card through HotNewsItemView in three steps: shared card background, item
 * data, then the card black theme.
 */
package com.drabetro.client.ui.news.item.hot;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.hot.HotNewsItemView;

public class HotNewsItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_HOT_NEWS_ITEM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_news_item_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        HotNewsItemView view = helper.getView(R.id.hotNewsItemView);
        // Same order as the five-entry hot provider, which differs only in view class, layout and
        // view type. The theme is applied after the data is bound.
        ViewUtils.setNewsItemCardStyleBackground(getContext(),view);
        view.bindData(item);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(),view,item);
    }
}
