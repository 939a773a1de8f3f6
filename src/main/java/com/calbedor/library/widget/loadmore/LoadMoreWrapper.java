/*
 * Adapter decorator: positions below the inner count go to the inner adapter, and while enabled
 * one footer TextView follows them. Binding the footer in IDLE moves to LOADING and calls
 * onLoadMore, so reaching the end requests one page. The caller then calls showLoadComplete or
 * showLoadError, or adds data; inner changes are forwarded as notifyDataSetChanged, which resets
 * the state to IDLE so the next footer bind can load again.
 */
package com.calbedor.library.widget.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 在列表末尾加一行加载更多：这一行出现时请求下一页；数据变化后可再次请求；失败时点击重试
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use this value as a view type, or its rows would be created and
     * bound as the footer.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    /**
     * IDLE becomes LOADING on footer bind, and LOADING becomes COMPLETE or ERROR through the show
     * methods. ERROR returns to LOADING on a footer tap, and any full data-set change returns to
     * IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_COMPLETE = 2;
    private static final int STATE_ERROR = 3;

    private final Context mContext;
    private final RecyclerView.Adapter mInnerAdapter;
    private OnLoadListener mOnLoadListener;
    private int mState = STATE_IDLE;
    /**
     * Footer view last bound, kept so setState can change its text without notifying; null until
     * the footer is first bound.
     */
    private TextView mFooter;
    private boolean mEnabled = true;

    public LoadMoreWrapper(Context context, RecyclerView.Adapter adapter) {
        mContext = context;
        mInnerAdapter = adapter;
        // Every inner change becomes a full refresh of this wrapper, which also runs the reset
        // observer below.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
        // 数据有变化后，末尾一行再次出现时可以再请求下一页
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Also fires for disableLoadMore and for the refreshes forwarded from the inner
                // adapter.
                mState = STATE_IDLE;
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void showLoadComplete() {
        setState(STATE_COMPLETE);
    }

    public void showLoadError() {
        setState(STATE_ERROR);
    }

    /**
     * Removes the footer row for good: nothing sets mEnabled back to true.
     */
    public void disableLoadMore() {
        mEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * 可能在绑定末尾一行时被调用（没有下一页），所以直接改这一行的文字而不通知列表
     */
    private void setState(int state) {
        mState = state;
        // Before the first footer bind there is no view; the state is still kept and shown once
        // the footer binds.
        if (mFooter != null) {
            showState();
        }
    }

    private void showState() {
        // COMPLETE and ERROR have their own texts; IDLE and LOADING both show the loading text.
        mFooter.setText(mState == STATE_COMPLETE ? "没有更多了" : mState == STATE_ERROR ? "加载失败，点击重试" : "正在加载…");
        // Clickable only in ERROR; other states clear the listener. Retry sets LOADING first, so a
        // rebind of the footer does not also call onLoadMore.
        mFooter.setOnClickListener(mState != STATE_ERROR ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(STATE_LOADING);
                mOnLoadListener.onRetry();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 20 inner items give positions 0-19 to the inner adapter and position 20 to the
        // footer, with getItemCount 21 while enabled.
        return position == mInnerAdapter.getItemCount() ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(mContext);
        footer.setGravity(Gravity.CENTER);
        // Padding is 30 raw pixels, not dp, so the footer's height varies with screen density.
        footer.setPadding(0, 30, 0, 30);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder came from the inner adapter's own onCreateViewHolder, because view types are
        // dispatched the same way.
        if (getItemViewType(position) != TYPE_FOOTER) {
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        mFooter = (TextView) holder.itemView;
        // Shows the stored state first; if a load starts below, setState updates the same view to
        // LOADING straight away.
        showState();
        // Only from IDLE, so rebinding the footer while loading, complete or in error never
        // requests another page; without a listener it just shows the loading text.
        if (mState == STATE_IDLE && mOnLoadListener != null) {
            setState(STATE_LOADING);
            mOnLoadListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mEnabled ? 1 : 0);
    }

    public interface OnLoadListener {
        void onRetry();

        void onLoadMore();
    }
}
