/*
 * Base fragment for a paged list shown in a RecyclerView, inside a pull-to-refresh view and a
 * status layout that switches between loading, empty, error and content views. Subclasses supply
 * the layout manager, decoration, item types, page total and optional preloaded data, fetch a page
 * in onLoad(pageIndex), and report back through onLoadSuccess or onLoadError. A refresh restarts
 * at the first page, and the load-more footer requests the next page only while pages remain. A
 * first-page result replaces the items; a later page is appended. The time of the last success is
 * saved under getUrl() + "_LRT" and decides whether the list refreshes itself on resume.
 */
package com.calbedor.library.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.library.R;
import com.calbedor.library.util.SpUtil;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.library.widget.loadmore.LoadMoreWrapper;
import com.calbedor.library.widget.pulltorefresh.TRSPullToRefresh;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class TRSListFragment extends TRSFragment implements ILoadingPagesFragment {

    /**
     * Ten seconds in milliseconds; a list whose last successful load is older than this refreshes
     * itself.
     */
    private static long AUTO_REFRESH_THRESHOLD = 10 * 1000;

    protected RecyclerView mRecyclerView;
    private TRSPullToRefresh mPtr;
    private StatusViewLayout mStatusLayout;
    private MultiTypeAdapter mAdapter;


    protected List mItems;
    private LoadMoreWrapper mLoadMoreWrapper;
    private boolean isCanLoadMore = true;

    /**
     * Index of the last page shown; reset by a first-page success and raised by one for each later
     * page success.
     */
    protected int mCurrentPageIndex = getInitPageIndex();
    /**
     * Set from getPageTotal() only when the first page succeeds; while it is 0 the load-more check
     * fails, so no further page is requested.
     */
    protected int mPageCount = 0;
    /**
     * The page index last asked for, so an error can tell a failed first page from a failed later
     * page.
     */
    private int mLoadPageIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root view must be a StatusViewLayout, because init casts getView() to it.
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // init must come first, since preLoad's callbacks use mPtr, mStatusLayout and mItems.
        init();
        preLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stale data is refreshed by the pull-to-refresh view after a 1000 ms delay instead of at
        // once.
        if (isNeedRefresh()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtr.onAutoRefresh();
                }
            }, 1000);

        }
    }

    protected void init() {
        mItems = new ArrayList();
        mStatusLayout = (StatusViewLayout) getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener() {
            @Override
            public void OnRetry() {
                mPtr.onAutoRefresh();
            }
        });
        mPtr = $(R.id.ptr);
        mPtr.setListener(new TRSPullToRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TRSListFragment.this.onRefresh();
            }

            // Pull-up loading is ignored; more pages come only through the LoadMoreWrapper footer.
            @Override
            public void onLoadMore() {
            }
        });
        mRecyclerView = $(R.id.recycleView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null) {
            mRecyclerView.addItemDecoration(getItemDecoration());
        }
        mAdapter = getAdapter();
        registerTypes(mAdapter);
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), mAdapter);
        mLoadMoreWrapper.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {

            @Override
            public void onRetry() {
                TRSListFragment.this.onLoadMore();
            }

            @Override
            public void onLoadMore() {
                // Example with an initial index of 0 and mPageCount of 3: after page 0, 1 < 3
                // requests page 1; after page 2, 3 < 3 fails and the footer shows completion.
                if (isCanLoadMore && mCurrentPageIndex + 1 < mPageCount + getInitPageIndex()) {
                    TRSListFragment.this.onLoadMore();
                } else {
                    mLoadMoreWrapper.showLoadComplete();
                }
            }
        });
        // The wrapper, not mAdapter, is set on the RecyclerView so the footer is shown; later
        // refreshes go through getAdapter(), which is this wrapper.
        mRecyclerView.setAdapter(mLoadMoreWrapper);
    }

    /**
     * Preloaded data is shown as the first page, but the saved timestamp is put back afterwards,
     * so it does not count as a fresh load and onResume can still refresh. Without preloaded data,
     * onRefresh is called here only when the data is not stale, because onResume already refreshes
     * stale data and a second load would be started.
     */
    private void preLoad() {
        if (getPreLoadData() != null) {
            long lastRefreshTime = SpUtil.getLong(getActivity(), getUrl() + "_LRT", 0);
            onLoadSuccess(getInitPageIndex(), getPreLoadData());
            SpUtil.putLong(getActivity(), getUrl() + "_LRT", lastRefreshTime);
        } else {
            onLoading();
            if (!isNeedRefresh()) {
                onRefresh();
            }
        }
    }


    @Override
    public void onRefresh() {
        mCurrentPageIndex = getInitPageIndex();
        mLoadPageIndex = getInitPageIndex();
        onLoad(getInitPageIndex());
    }

    @Override
    public void onLoadMore() {
        // The requested page is recorded before loading so onLoadError can tell a paging error
        // from a first-page error; mCurrentPageIndex moves only on success.
        mLoadPageIndex = mCurrentPageIndex + 1;
        onLoad(mCurrentPageIndex + 1);
    }


    @Override
    public void onLoadSuccess(int loadPageIndex, List dataSet) {
        mPtr.onFinishLoading();
        SpUtil.putLong(getActivity(), getUrl() + "_LRT", TimeUtil.getNowTime());
        // Any page other than the first raises the index by one whatever number was passed, so
        // later pages must be reported in order.
        if (loadPageIndex == getInitPageIndex()) {
            mPageCount = getPageTotal();
            mCurrentPageIndex = getInitPageIndex();
        } else {
            mCurrentPageIndex++;
        }

        mStatusLayout.showContent();
        // An empty first page shows the empty view and returns without notifying the adapter; an
        // empty later page still advances the index but appends nothing.
        if (loadPageIndex == getInitPageIndex() && (dataSet == null || dataSet.size() <= 0)) {
            onLoadEmpty();
            return;
        }
        if (loadPageIndex == getInitPageIndex()) {
            mItems.clear();
            mItems.addAll(dataSet);
        } else if (dataSet != null && dataSet.size() != 0) {
            mItems.addAll(dataSet);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onLoadError(Exception e) {
        mPtr.onFinishLoading();
        // An error loading the first page replaces the screen with the error view; errors while
        // paging show only a retry footer and a toast.
        if (mLoadPageIndex == getInitPageIndex()) {
            mStatusLayout.showError();
        } else {
            mLoadMoreWrapper.showLoadError();
            ToastUtil.getInstance().showToast(e.getMessage());
        }
    }


    @Override
    public void onLoadEmpty() {
        mPtr.onFinishLoading();
        mStatusLayout.showEmpty();
    }

    @Override
    public void onLoading() {
        // Stops any pull-to-refresh indicator and covers the list with the loading view.
        mPtr.onFinishLoading();
        mStatusLayout.showLoading();
    }

    /**
     * Both the flag and the footer are turned off, so neither the scroll callback nor the footer
     * asks for another page.
     */
    public void disAbleLoadMore() {
        isCanLoadMore = false;
        mLoadMoreWrapper.disableLoadMore();
    }

    protected int getLayoutID() {
        return R.layout.fragment_list;
    }

    protected abstract RecyclerView.ItemDecoration getItemDecoration();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected int getInitPageIndex() {
        return 0;
    }

    protected abstract List getPreLoadData();

    protected abstract int getPageTotal();

    protected MultiTypeAdapter getAdapter() {
        return new MultiTypeAdapter(mItems);
    }

    protected abstract void registerTypes(MultiTypeAdapter adapter);

    /**
     * Example: with a saved time of 5,000 and now at 20,000, 15,000 > 10,000 means a refresh is
     * needed. With no saved time the default is 0, so the first visit refreshes.
     */
    private boolean isNeedRefresh() {
        long lastRefreshTime = SpUtil.getLong(getActivity(), getUrl() + "_LRT", 0);
        long now = TimeUtil.getNowTime();
        return now - lastRefreshTime > AUTO_REFRESH_THRESHOLD;
    }

    /**
     * Index 0 returns getUrl() unchanged; otherwise the text before the last '.' gets "_" + index
     * + ".json", so "list.json" with index 2 becomes "list_2.json". For any other index, getUrl()
     * must contain a '.', because lastIndexOf returns -1 and substring(0, -1) throws.
     */
    protected String getRequestUrl(int index) {
        String url;
        if (index == 0) {
            url = getUrl();
        } else {
            String prefix = getUrl().substring(0, getUrl().lastIndexOf("."));
            url = prefix + "_" + String.valueOf(index) + ".json";
        }
        return url;
    }
}
