/*
 * Binds each personal center entry to a grid cell. The layout passed to the constructor supplies
 * the tvMenuLabel, ivMenuIcon and ivRedDot views.
 */
package com.drabetro.client.ui.mine;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.PersonalKongo;

/**
 * The entry grid of the personal center: the entry's icon (bundled or from its URL), its label,
 * and a red dot while showTip is set (unread messages).
 */
public class MineMenuAdapter extends BaseQuickAdapter<PersonalKongo, BaseViewHolder> {

    public MineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PersonalKongo item) {
        holder.setText(R.id.tvMenuLabel, item.label == null ? "" : item.label);
        ImageView icon = holder.getView(R.id.ivMenuIcon);
        // A bundled icon takes precedence over the URL; when there is neither, no image is set
        // here.
        if (item.localIcon != 0) {
            icon.setImageResource(item.localIcon);
        } else if (!TextUtils.isEmpty(item.icon)) {
            Glide.with(icon).load(item.icon).into(icon);
        }
        // The dot is hidden whenever showTip is false.
        holder.setGone(R.id.ivRedDot, !item.showTip);
    }
}
