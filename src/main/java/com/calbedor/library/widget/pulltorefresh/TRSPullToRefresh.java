/*
 * SwipeRefreshLayout that keeps its own listener so onAutoRefresh can show the spinner and start a
 * refresh from code, since setRefreshing(true) alone does not call the listener. onFinishLoading
 * hides the spinner after each refresh; the interface's onLoadMore is never called here.
 */
package com.calbedor.library.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新；加载更多由列表的 LoadMoreWrapper 负责
 */
public class TRSPullToRefresh extends SwipeRefreshLayout {
    private OnRefreshListener mListener;

    public TRSPullToRefresh(Context context) {
        super(context);
    }

    public TRSPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final OnRefreshListener listener) {
        mListener = listener;
        // A user pull calls only onRefresh on the listener passed in.
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * 显示刷新动画并刷新
     */
    public void onAutoRefresh() {
        setRefreshing(true);
        // Before setListener only the spinner appears and nothing loads.
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void onFinishLoading() {
        setRefreshing(false);
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
