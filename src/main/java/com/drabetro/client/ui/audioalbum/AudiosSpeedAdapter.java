/*
 * Binds each TrackEntity of the speed list to one row: its title is the speed label. isSelected
 * picks the theme colour and shows the tick; otherwise the row uses the normal text colour and the
 * tick is hidden.
 */
package com.drabetro.client.ui.audioalbum;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.TrackEntity;

/**
 * The rows of the play-speed picker ("1.0X" ...), the chosen one marked.
 */
public class AudiosSpeedAdapter extends BaseQuickAdapter<TrackEntity, BaseViewHolder> {

    public AudiosSpeedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackEntity item) {
        holder.setText(R.id.tvSpeed, item.title);
        holder.setTextColor(R.id.tvSpeed, ContextCompat.getColor(getContext(), item.isSelected ? R.color.themeColor : R.color.primaryText));
        holder.setVisible(R.id.ivSpeedSelected, item.isSelected);
    }
}
