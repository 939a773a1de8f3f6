/*
 * Binds the five-entry hot news card. On each bind, NewHotNewsItemView gets the shared card
 * background, then the item's data, then the card black theme, in that order.
 */
package com.drabetro.client.ui.news.item.hot;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.hot.NewHotNewsItemView;

public class FiveHotNewsItemProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_HOT_NEWS_ITEM_5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.five_hot_news_item_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        NewHotNewsItemView view = helper.getView(R.id.hotNewsItemView);
        // The background is set first so the theme step is the last to touch the view.
        ViewUtils.setNewsItemCardStyleBackground(getContext(),view);
        view.bindData(item);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(),view,item);
    }
}
