/*
 * Shows a paged news list for the "list_id" intent extra in a pull-to-refresh ListView, under a
 * theme-colored title bar whose right icon closes the screen. afterViewInit requests page 1
 * through CTMediaCloudRequest.requestMoreNewsList. Pull-down and the failed view's retry reset
 * pageIndex to 1, and scrolling to the end fetches the next page. The LoadingView's loading flag
 * blocks overlapping requests. appendNews fills the adapter built by createAdapter, which
 * subclasses can override to render items differently.
 */
package com.drabetro.cloud.activities;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.NewsBaseAdapter;
import com.drabetro.cloud.adapters.NewsListViewAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.listvideoplayer.ListVideoScrollListener;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.calbedor.wsapp.R;

import java.util.ArrayList;

public class HorizontalMoreNewsCardActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    private String listId;
    private LoadingView loadingView;
    private PullToRefreshListView newslistview;
    private ListView listView;
    /**
     * Protected and built by createAdapter so a subclass can supply another NewsBaseAdapter;
     * appendNews and onItemClick rely only on NewsBaseAdapter methods.
     */
    protected NewsBaseAdapter adapter;
    /**
     * Next page to request, starting at 1; advanced only after a non-empty page has been appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Decides whether loadNews shows the full-screen loading state; cleared by any success and by
     * a failure after page 1, so a failed first page still shows it on retry.
     */
    private boolean firstLoad = true;
    private RelativeLayout rlTitle;
    private TextView txRight;

    @Override
    protected int getLayoutId() {
        return R.layout.act_horizontal_more_news_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getIntent().getStringExtra("title");
        listId = getIntent().getStringExtra("list_id");
    }

    @Override
    protected void initView() {
        rlTitle = (RelativeLayout) findView(R.id.title_layout);
        rlTitle.setBackgroundColor(ActivityUtils.getThemeColor(this));
        findView(R.id.tx_indicatorcentra);
        txRight= findViewById(R.id.tx_indicatorright);
        BgTool.setTextBgIcon(this,txRight, R.string.txicon_top_back_48, R.color.color_ffffff);
        // This activity is the click listener; onClick matches the view id to close the screen.
        txRight.setOnClickListener(this);
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                pageIndex = 1;
                loadNews();
            }
        });
        newslistview = (PullToRefreshListView) findView(R.id.newslistview);
        newslistview.setOnRefreshListener(this);
        //不开启拖动加载
        newslistview.setPullLoadEnabled(false);
        //开启滚动加载
        newslistview.setScrollLoadEnabled(true);
        listView = newslistview.getRefreshableView();
        // The scroll listener is given imageLoader from BaseActivity and the ListView it watches.
        newslistview.setOnScrollListener(new ListVideoScrollListener(imageLoader, true, true, listView));
        // Must run after listView is assigned, because the default adapter receives listView in
        // its constructor.
        adapter = createAdapter();
        // An empty BitmapDrawable draws nothing, so tapped rows show no default selection
        // highlight.
        listView.setSelector(new BitmapDrawable());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        loadNews();
    }

    /**
     * The default adapter starts with an empty list; items arrive only through appendNews.
     */
    protected NewsBaseAdapter createAdapter() {
        return new NewsListViewAdapter(this, new ArrayList(), listView);
    }


    /**
     * Closes both refresh indicators, since either a pull-down or a scroll-to-end load may have
     * started the request.
     */
    protected void finishRefresh() {
        newslistview.onPullDownRefreshComplete();
        newslistview.onPullUpRefreshComplete();
    }

    private void loadNews() {
        // A request is pending: this one is skipped, and only the indicator that asked for it is
        // stopped.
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
                        finishRefresh();
                        firstLoad = false;
                        // No items: page 1 switches to the empty view, while on later pages the
                        // list is left unchanged and pageIndex stays where it is.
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
                        // A failed first page shows the failed view with its retry; a failed later
                        // page keeps showing what was already loaded.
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
     * Page 1 clears old items first, so a refresh replaces them rather than adding to them.
     * hasMore compares adapter.getCount() with the server's total: a total of 30 with pageSize 20
     * gives 20 < 30 after page 1 (keep loading) and 30 >= 30 after page 2 (stop).
     */
    private void appendNews(NewsItemEntity newsItemEntity) {
        if (pageIndex == 1) {
            adapter.clearData();
        }

        adapter.appendData(newsItemEntity.getLists());
        pageIndex++;
        boolean hasMore = true;
        if (adapter.getCount() >= newsItemEntity.getTotal()) {
            hasMore = false;
        }
        newslistview.setHasMoreData(hasMore);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        // A pull-down during a pending load is ignored, but its indicator is still closed.
        if (loadingView.isLoading()) {
            finishRefresh();
            return;
        }
        pageIndex = 1;
        loadNews();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // Fetches the page that pageIndex points to; loadNews drops the call if a request is
        // pending.
        loadNews();
    }

    @Override
    public void onClick(View v) {
        // Only the right title icon is handled; finishActi receives this activity and 1.
        if (v.getId() == R.id.tx_indicatorright) {
            finishActi(this,1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Passes the tapped position together with the adapter's whole list, rather than the
        // single item.
        ActivityUtils.startNewsDetailActivity(activity, position, adapter.getNewsList());
    }
}
