/*
 * Stand-in for the CMStop library (com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView), a
 * private module no registry serves: a PullToRefreshBases around a RecyclerViewWithHeaderFooter.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBases<RecyclerViewWithHeaderFooter> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1)) {
                    onReachEnd();
                }
            }
        });
    }

    @Override
    protected RecyclerViewWithHeaderFooter createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerViewWithHeaderFooter(context);
    }
}
