/*
 * Fills each chat row's name and content text from a RoomMessageExtra, using the row layout id the
 * caller passes in.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * The chat rows of a live room: the sender's name and the message.
 */
public class ChatInteractionsItemAdapter extends BaseQuickAdapter<RoomMessageExtra, BaseViewHolder> {

    public ChatInteractionsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomMessageExtra item) {
        // Both values are set as they are, with no null check here.
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvContent, item.content);
    }
}
