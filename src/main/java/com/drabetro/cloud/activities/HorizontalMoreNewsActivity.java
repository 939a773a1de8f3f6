/*
 * Shows a paged news list for the "list_id" intent extra in a pull-to-refresh RecyclerView,
 * fetching 20 items per request through CTMediaCloudRequest.requestMoreNewsList. afterViewInit
 * starts the first load. Pull-down refresh and the failed view's retry reset pageIndex to 1, and
 * scrolling to the end fetches the next page. The LoadingView's loading flag acts as the shared
 * guard: loadNews and onPullDownToRefresh return early while it is set. Non-empty responses go
 * through appendNews, which replaces or extends the adapter data and advances pageIndex.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.adapters.HorizontalNewsAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.calbedor.wsapp.R;
import com.zt.player.IjkVideoPlayerManager;

public class HorizontalMoreNewsActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, BaseRecyclerViewAdapter.OnItemClickListener {

    private PullToRefreshRecyclerView pullRefreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private HorizontalNewsAdapter adapter;
    /**
     * Read from the "list_id" intent extra in initData and sent with every page request.
     */
    private String listId;
    private LoadingView loadingView;
    /**
     * 1-based page to request next; only appendNews advances it, so after an empty or failed page
     * the same page is requested again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * While true, loadNews shows the full-screen loading state; a failed first page leaves it
     * true, so a retry shows that state again.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_horizontal_more_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getIntent().getStringExtra("title");
        listId = getIntent().getStringExtra("list_id");
    }

    @Override
    protected void initView() {
        findView(R.id.title_view);
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Retry restarts from page 1, so appendNews clears any old items when the response
                // arrives.
                pageIndex = 1;
                loadNews();
            }
        });

        pullRefreshView = (PullToRefreshRecyclerView) findView(R.id.pull_to_recyclerview);
        recyclerView = pullRefreshView.getRefreshableView();
        pullRefreshView.setOnRefreshListener(this);
        //不开启拖动加载
        pullRefreshView.setPullLoadEnabled(false);
        //开启滚动加载
        pullRefreshView.setScrollLoadEnabled(true);
        adapter = new HorizontalNewsAdapter(activity,recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void afterViewInit() {

        loadNews();

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Ends both pull directions because one request path serves both pull-down refresh and
     * scroll-to-end loading; the early returns also call it so a refused refresh does not leave
     * its indicator spinning.
     */
    private void finishRefresh() {
        pullRefreshView.onPullUpRefreshComplete();
        pullRefreshView.onPullDownRefreshComplete();
    }


    private void loadNews() {
        // A request is already pending: this call is dropped, with only the indicator that
        // triggered it closed, so one request runs at a time.
        if (loadingView.isLoading()) {
            finishRefresh();
            return;
        }
        if (firstLoad) {
            loadingView.showLoading();
        }
        loadingView.setIsLoading(true);
        CTMediaCloudRequest.getInstance().requestMoreNewsList(AccountUtils.getMemberId(activity), listId, pageIndex, pageSize, NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(activity) {
                    @Override
                    public void onSuccess(NewsItemEntity newsItemEntity) {
                        firstLoad = false;
                        finishRefresh();
                        // An empty page means there is nothing more to show: page 1 switches to
                        // the empty view, while on later pages the list stays as it is and
                        // pageIndex is not advanced.
                        if (newsItemEntity == null || newsItemEntity.getLists() == null || newsItemEntity.getLists().size() == 0) {
                            if (pageIndex == 1) {
                                loadingView.showEmpty();
                            }
                            return;
                        }
                        loadingView.showSuccess();
                        appendNews(newsItemEntity);
                    }

                    @Override
                    public void onFailure(String errStr) {
                        finishRefresh();
                        // Only a failed first page replaces the screen with the failed view, whose
                        // retry restarts at page 1; a failed later page keeps the loaded items
                        // visible.
                        if (pageIndex == 1) {
                            loadingView.showFailed();
                        } else {
                            firstLoad = false;
                            loadingView.showSuccess();
                        }
                    }
                });
    }

    /**
     * Page 1 replaces the list (refresh or retry) and later pages extend it. hasMore compares the
     * adapter's item count with the server's total: with a total of 45 and pageSize 20 the counts
     * go 20, 40, 45, and after the third page 45 >= 45 turns scroll loading off.
     */
    private void appendNews(NewsItemEntity newsItemEntity) {
        if (pageIndex == 1) {
            adapter.clearData();
        }

        adapter.appendData(newsItemEntity.getLists());
        pageIndex++;
        boolean hasMore = true;
        if (adapter.getDataCount() >= newsItemEntity.getTotal()) {
            hasMore = false;
        }
        pullRefreshView.setHasMoreData(hasMore);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // A pull-down during a pending load is ignored, but its indicator is still closed.
        if (loadingView.isLoading()) {
            finishRefresh();
            return;
        }
        pageIndex = 1;
        loadNews();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // Requests pageIndex as left by the last appended page; loadNews's own guard drops the
        // call if a request is pending.
        loadNews();
    }

    @Override
    public void onItemClick(int position, View contentView) {
        // Opens the detail screen for the single tapped item only.
        ActivityUtils.startNewsDetailActivity(activity, new Intent(), new Bundle(), adapter.getNewsItem(position), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, calls destory on the IjkVideoPlayerManager singleton.
        IjkVideoPlayerManager.getInstance().destory();
    }
}
