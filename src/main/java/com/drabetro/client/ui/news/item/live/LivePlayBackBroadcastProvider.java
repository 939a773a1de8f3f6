/*
 * Shows the replay live component in the shared module view. Each bind sets the card background,
 * then binds the item, then applies the dark theme, matching the other live module providers.
 */
package com.drabetro.client.ui.news.item.live;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.hot.NewsModuleView;

/**
 * Renders view type 52 (a live component of replays): the headed list of its lives;
 * a tapped one opens it.
 */
public class LivePlayBackBroadcastProvider extends BaseItemProvider<NewsItemEntity> {
    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_LIVE_PLAY_BACK_COMPONENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_module_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        NewsModuleView view = helper.getView(R.id.newsModuleView);
        // Set again on every bind since the holder may be reused; the theme follows the data.
        ViewUtils.setNewsItemCardStyleBackground(getContext(), view);
        view.bindData(item);
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), view, item);
    }
}
