/*
 * Shows channels in a four-column grid RecyclerView with drag support. It picks a grouped or
 * single-group adapter from how many groups it is given, and passes adapter clicks to outside
 * listeners. setData must run before the grid lays out items, because the span lookup reads the
 * adapter that setData creates.
 */
package com.calbedor.wsapp.view.subscribe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.wsapp.entity.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's item listener, so it can turn click positions into Channel
 * objects before passing them on.
 */
public class SubscribeView extends RecyclerView implements ChannelItemListener {
    private RecyclerView.Adapter mSubscribeAdapter;

    private List<Channel> mMyChannels = new ArrayList<>();
    private List<String> mGroupNames = new ArrayList<>();
    private List<List<Channel>> mGroupList = new ArrayList<>();

    private OnMyItemClickListener mMyItemClickListener;
    private OnBackBtnClickListener mBackBtnClickListener;

    public SubscribeView(Context context) {
        this(context, null);
    }

    public SubscribeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 占4列
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        setLayoutManager(layoutManager);
        // 子列表占1列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mSubscribeAdapter is only assigned in setUpAdapter, so this lookup needs setData
                // to have run first.
                int type = mSubscribeAdapter.getItemViewType(position);
                // Types 1 and 3 take one of the four columns, so four of them share a row. Every
                // other type, such as 0, spans all 4 columns and fills the row.
                return (type == 1 || type == 3) ? 1 : 4;
            }
        });
    }

    public void setData(List<Channel> myChannels, List<String> groupNames, List<List<Channel>> groupList) {
        // The lists are stored by reference, not copied, and the adapter is rebuilt from them.
        mMyChannels = myChannels;
        mGroupNames = groupNames;
        mGroupList = groupList;
        setUpAdapter();
    }

    private void setUpAdapter() {
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        // A new ItemTouchHelper is attached on every call, and the helper is also handed to the
        // adapter.
        helper.attachToRecyclerView(this);

        // With one group, only mGroupList.get(0) is used. An empty groupList makes that call throw
        // IndexOutOfBoundsException.
        if (mGroupList.size() > 1) {
            ChannelAdapter channelAdapter = new ChannelAdapter(getContext(), helper, mMyChannels, mGroupNames, mGroupList);
            channelAdapter.setItemListener(this);
            mSubscribeAdapter = channelAdapter;
        } else {
            ChannelSingleAdapter channelSingleAdapter = new ChannelSingleAdapter(getContext(), helper, mMyChannels, mGroupList.get(0));
            channelSingleAdapter.setItemListener(this);
            mSubscribeAdapter = channelSingleAdapter;
        }
        setAdapter(mSubscribeAdapter);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (mMyItemClickListener != null) {
            // Position indexes mMyChannels directly, so it must fall within that list.
            mMyItemClickListener.onItemClick(mMyChannels.get(position));
        }
    }

    @Override
    public void onBackClick() {
        if (mBackBtnClickListener != null) {
            mBackBtnClickListener.onBackBtnClick();
        }
    }

    public void setMyItemClickListener(OnMyItemClickListener listener) {
        mMyItemClickListener = listener;
    }

    public void setBackBtnClickListener(OnBackBtnClickListener listener) {
        mBackBtnClickListener = listener;
    }

    public interface OnMyItemClickListener {
        void onItemClick(Channel channel);
    }

    public interface OnBackBtnClickListener {
        void onBackBtnClick();
    }

}
