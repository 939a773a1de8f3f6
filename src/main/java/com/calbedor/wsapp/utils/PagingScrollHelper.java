/*
 * Makes a RecyclerView snap to one item per fling and reports the item it settles on.
 * setUpRecycleView attaches a PagerSnapHelper and a scroll listener. Each time scrolling goes
 * idle, the listener reads the first completely visible position and notifies only when it differs
 * from mCurrentPage. scrollToPosition updates mCurrentPage before jumping, so a later idle at that
 * position is not reported.
 */
package com.calbedor.wsapp.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 列表按整页滚动（每次停在一项上），停下后所在项变化时通知
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * Last reported position. It starts at 0, so settling on item 0 first produces no callback.
     */
    private int mCurrentPage = 0;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast requires the RecyclerView to use a LinearLayoutManager or a
                    // subclass; any other manager throws ClassCastException here.
                    int page = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION comes back when no item is fully visible, for example on an
                    // empty list. Such idles are ignored.
                    if (page != RecyclerView.NO_POSITION && page != mCurrentPage) {
                        mCurrentPage = page;
                        if (mOnPageChangeListener != null) {
                            mOnPageChangeListener.onPageChange(page);
                        }
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void scrollToPosition(int position) {
        if (mRecyclerView != null) {
            mCurrentPage = position;
            mRecyclerView.scrollToPosition(position);
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
