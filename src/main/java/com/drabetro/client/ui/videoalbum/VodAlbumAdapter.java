/*
 * Binds each episode's title in the full-screen list and colours the selected one with the theme
 * colour, the rest with the primary text colour.
 */
package com.drabetro.client.ui.videoalbum;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.TrackEntity;

/**
 * The episodes of an album in the list beside the full-screen player.
 */
public class VodAlbumAdapter extends BaseQuickAdapter<TrackEntity, BaseViewHolder> {

    public VodAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackEntity item) {
        holder.setText(R.id.tvAlbumTitle, item.title);
        // A colour is set in both cases, so rows recycled from the selected episode are reset.
        holder.setTextColor(R.id.tvAlbumTitle, ContextCompat.getColor(getContext(), item.isSelected ? R.color.themeColor : R.color.primaryText));
    }
}
