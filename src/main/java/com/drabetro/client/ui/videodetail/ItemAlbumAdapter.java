/*
 * Binds album rows with their title and track count. The selected album is coloured with the theme
 * colour; all others keep the colour the layout gave the title.
 */
package com.drabetro.client.ui.videodetail;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.TrackEntity;

/**
 * The albums a video or an audio belongs to, one row each with its title and episode count.
 */
public class ItemAlbumAdapter extends BaseQuickAdapter<TrackEntity, BaseViewHolder> {
    // the title colour the row layout gives (light on the audio page's dark cover), kept for unselected rows
    private ColorStateList titleColors;

    public ItemAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackEntity item) {
        holder.setText(R.id.tvAlbumTitle, item.title);
        // trackCount is shown as a bare number.
        holder.setText(R.id.tvAlbumCount, String.valueOf(item.trackCount));
        TextView title = holder.getView(R.id.tvAlbumTitle);
        // Captured once, from the first title bound and before any colour is set on it, so it is
        // the layout's own colour; later rows reuse it.
        if (titleColors == null) {
            titleColors = title.getTextColors();
        }
        // Restoring the captured colours on unselected rows undoes the theme colour on recycled
        // holders.
        title.setTextColor(item.isSelected ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.themeColor)) : titleColors);
    }
}
