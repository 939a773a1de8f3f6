/*
 * Stand-in for the CMStop library (com.cmstopcloud.librarys.views.refresh.PullToRefreshBases), a
 * private module no registry serves: holds a scrolling view T. Pulling it down at its top asks the
 * listener to refresh (onPullDownToRefresh); when scroll loading (or pull loading) is on and there is
 * more data, reaching its end asks for the next page (onPullUpToRefresh) with a spinner below it.
 * The onPull...RefreshComplete calls end each state.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBases<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }

    private final T refreshableView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ProgressBar footer;
    private OnRefreshListener<T> listener;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean loadingMore;

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullDownToRefresh(PullToRefreshBases.this);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        LayoutParams footerParams = new LayoutParams(size, size);
        footerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(footer, footerParams);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Called by the subclass when the view's last item is on screen. */
    protected void onReachEnd() {
        if ((scrollLoadEnabled || pullLoadEnabled) && hasMoreData && !loadingMore
                && !swipeRefreshLayout.isRefreshing() && listener != null) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            listener.onPullUpToRefresh(this);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void onPullDownRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onPullUpRefreshComplete() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }
}
