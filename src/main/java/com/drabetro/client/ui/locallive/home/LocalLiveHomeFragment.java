/*
 * Reuses LiveHomeFragment's loading and paging and changes three things. The adapter becomes a
 * LocalLiveMultiAdapter built with -1 and false, and the home and list paths point to the local
 * live endpoints.
 */
package com.drabetro.client.ui.locallive.home;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.live.home.LiveHomeFragment;

/**
 * The list of the local live rooms of a channel tab, loaded like the live list.
 */
public class LocalLiveHomeFragment extends LiveHomeFragment {

    @Override
    protected BaseProviderMultiAdapter<NewsItemEntity> createAdapter() {
        return new LocalLiveMultiAdapter(-1, false);
    }

    @Override
    protected String homePath() {
        return APIConfig.API_LOCAL_LIVE_HOME;
    }

    @Override
    protected String listPath() {
        return APIConfig.API_LOCAL_LIVE_LIST;
    }
}
