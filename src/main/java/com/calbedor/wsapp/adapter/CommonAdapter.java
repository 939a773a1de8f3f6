/*
 * Base RecyclerView adapter: each row is inflated from one layout id, and the subclass fills it in
 * setItemData for the item at that position. Rows keep a per-holder cache of their child views, so
 * repeated lookups by id during rebinding skip findViewById. Data is held by reference and swapped
 * as a whole with setData.
 */
package com.calbedor.wsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行用 itemLayoutId 布局，由子类在 setItemData 中填充
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final int mItemLayoutId;

    public CommonAdapter(Context context, int itemLayoutId) {
        // Starts with an empty list, so the count is 0 rather than null.
        this(context, new ArrayList<T>(), itemLayoutId);
    }

    public CommonAdapter(Context context, List<T> data, int itemLayoutId) {
        mContext = context;
        // Kept by reference, not copied: changes the caller makes to this list show in the adapter
        // after a notify call.
        mDatas = data;
        mItemLayoutId = itemLayoutId;
    }

    public void setData(List<T> data) {
        mDatas = data;
        // Redraws every row, as nothing finer-grained is known about the change.
        notifyDataSetChanged();
    }

    public abstract void setItemData(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the row layout apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setItemData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list from setData reads as no rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Maps view id to view for this row; a holder is reused across positions, so each id is
         * looked up at most once while its lookup finds a view.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                // A missing id caches null, and the next call looks it up again.
                mViews.put(id, view);
            }
            return view;
        }

        /**
         * The id must name a TextView, or a subclass of it, in the row layout; any other view
         * throws ClassCastException.
         */
        public void setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
