/*
 * Binds each episode's title and colours it with the theme colour when isSelected, otherwise with
 * the primary text colour.
 */
package com.drabetro.client.ui.videoalbum;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.TrackEntity;

/**
 * The episodes of an album in the album sheet:, the playing one marked.
 */
public class DialogAlbumAdapter extends BaseQuickAdapter<TrackEntity, BaseViewHolder> {

    public DialogAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackEntity item) {
        holder.setText(R.id.tvAlbumTitle, item.title);
        // A colour is set in both cases, so rows recycled from the selected episode are reset.
        holder.setTextColor(R.id.tvAlbumTitle, ContextCompat.getColor(getContext(), item.isSelected ? R.color.themeColor : R.color.primaryText));
    }
}
