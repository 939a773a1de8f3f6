package com.drabetro.client.ui.videodetail;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.TrackEntity;

/**
 * The albums a video or an audio belongs to, one row each with its title and episode count.
 */
public class ItemAlbumAdapter extends BaseQuickAdapter<TrackEntity, BaseViewHolder> {

    public ItemAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackEntity item) {
        holder.setText(R.id.tvAlbumTitle, item.title);
        holder.setText(R.id.tvAlbumCount, String.valueOf(item.trackCount));
        holder.setTextColor(R.id.tvAlbumTitle, ContextCompat.getColor(getContext(), item.isSelected ? R.color.themeColor : R.color.primaryText));
    }
}
