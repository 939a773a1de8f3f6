/*
 * Binds each PlayLive row to its title, coloured in the theme colour when isSelected is set and
 * white otherwise. The adapter only reads the flag on each bind; whoever fills the list decides
 * which item is selected.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.PlayLive;

/**
 * The cameras of a live room in the row under the player (and the portrait room's sheet), the playing one marked.
 */
public class HorizontalFlightAdapter extends BaseQuickAdapter<PlayLive, BaseViewHolder> {

    public HorizontalFlightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayLive item) {
        holder.setText(R.id.tvFlightTitle, item.title);
        holder.setTextColor(R.id.tvFlightTitle, ContextCompat.getColor(getContext(), item.isSelected ? R.color.themeColor : R.color.white));
    }
}
