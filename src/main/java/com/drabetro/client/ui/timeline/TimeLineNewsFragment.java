/*
 * Reuses LiveHomeFragment's paged list for special-topic posts, changing only the adapter and the
 * endpoints.
 */
package com.drabetro.client.ui.timeline;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.news.NewsMultiAdapter;

/**
 * The posts of a special topic (menuEntity.id) as a news list, page by page.
 */
public class TimeLineNewsFragment extends LiveHomeFragment {

    @Override
    protected BaseProviderMultiAdapter<NewsItemEntity> createAdapter() {
        return new NewsMultiAdapter();
    }

    /**
     * Both paths name API_NEWS_LIST, so the first page and the later pages come from the same
     * endpoint.
     */
    @Override
    protected String homePath() {
        return APIConfig.API_NEWS_LIST;
    }

    @Override
    protected String listPath() {
        return APIConfig.API_NEWS_LIST;
    }
}
