/*
 * Base for live lists: subclasses can swap the adapter and the two endpoints by overriding
 * createAdapter, homePath and listPath. load(page) sends the menu id, page and page size; its
 * callback stops the refresh and load-more animations, parses "posts", replaces or appends the
 * list, and sets the no-more flag against "total". pageNo changes only after a page arrives, so
 * load-more always asks for the page after the last one shown, and a failed page is asked for
 * again on the next try.
 */
package com.drabetro.client.ui.live.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FragmentNewsBinding;
import com.drabetro.client.ui.videodetail.DetailRequests;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of live broadcasts of a channel tab (or of the live page): the homepage's first page,
 * then further pages of the list as the user scrolls; a tapped item opens its detail.
 */
public class LiveHomeFragment extends BaseFragment<FragmentNewsBinding> {
    protected BaseProviderMultiAdapter<NewsItemEntity> mAdapter;
    /**
     * The last page shown; a refresh sets it back to 1 when its answer arrives.
     */
    private int pageNo = 1;
    private final int pageSize = 20;

    protected BaseProviderMultiAdapter<NewsItemEntity> createAdapter() {
        return new LiveMultiAdapter(-1, false);
    }

    protected String homePath() {
        return APIConfig.API_LIVE_HOME;
    }

    protected String listPath() {
        return APIConfig.API_LIVE_LIST;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.lbsLoadingView.setVisibility(View.GONE);
        viewBinding.oaEmptyView.setVisibility(View.GONE);
        viewBinding.loadingView.setLoadingLayout();
        // A tap on the error or empty view shows loading again and starts over from page 1.
        viewBinding.loadingView.setLoadClickListener(type -> {
            viewBinding.loadingView.setLoadingLayout();
            load(1);
        });
        mAdapter = createAdapter();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ActivityUtils.startDetailActivity(activity, new Intent(), mAdapter.getData().get(position)));
        viewBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> load(1));
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> load(pageNo + 1));
        load(1);
    }

    private void load(int page) {
        Params params = new Params();
        // menuEntity comes from the base fragment; without it the request is sent with no menu_id.
        if (menuEntity != null) {
            params.put("menu_id", menuEntity.id);
        }
        params.put("page", page);
        params.put("pagesize", pageSize);
        // Page 1 goes to homePath, and every later page to listPath; for example, a load-more
        // after page 1 asks listPath for page 2.
        DetailRequests.get(activity, page == 1 ? homePath() : listPath(), params, (code, data) -> {
            // A null binding means the view is gone, so the answer is dropped.
            if (viewBinding == null) {
                return;
            }
            // Both are finished whichever of them started the request, and finishing the idle one
            // has no effect.
            viewBinding.smartRefreshLayout.finishRefresh();
            viewBinding.smartRefreshLayout.finishLoadMore();
            if (code != 0 || !(data instanceof JSONObject)) {
                // On failure, items already shown stay; the no-network view appears only over an
                // empty list.
                if (mAdapter.getData().isEmpty()) {
                    viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_NETWORK);
                }
                return;
            }
            JSONObject json = (JSONObject) data;
            List<NewsItemEntity> list = new ArrayList<>();
            JSONArray posts = json.getJSONArray("posts");
            // A missing "posts" array gives an empty list instead of an error.
            for (int i = 0; posts != null && i < posts.size(); i++) {
                list.add(NewsItemEntity.createNewsItemEntityFromJson(posts.getJSONObject(i)));
            }
            pageNo = page;
            if (page == 1) {
                mAdapter.setList(list);
                // An empty first page shows the no-content view and returns before the no-more
                // flag is set.
                if (list.isEmpty()) {
                    viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_CONTENT);
                    return;
                }
            } else {
                mAdapter.addData(list);
            }
            viewBinding.loadingView.setLoadSuccessLayout();
            // Example with total 45: pages 1 and 2 give 40 items, so more may load; page 3 makes
            // 45 and loading stops. A missing total reads as 0, which stops further loading at
            // once.
            viewBinding.smartRefreshLayout.setNoMoreData(mAdapter.getData().size() >= json.getIntValue("total"));
        });
    }
}
