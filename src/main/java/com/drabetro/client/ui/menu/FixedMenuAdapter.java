/*
 * Binds each fixed channel's name, in the theme colour for the home-page channel and the primary
 * text colour for the others. It always hides the delete badge and the red dot that the item
 * layout carries.
 */
package com.drabetro.client.ui.menu;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;

/**
 * The fixed channels, one of which is the home page (shown in the theme colour); tapping one
 * makes it the home page.
 */
public class FixedMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {

    public FixedMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuEntity item) {
        TextView tvMenuName = holder.getView(R.id.tvMenuName);
        tvMenuName.setText(item.name);
        tvMenuName.setTextColor(ContextCompat.getColor(getContext(), item.isHomePage ? R.color.themeColor : R.color.primaryText));
        holder.setGone(R.id.delete, true);
        holder.setGone(R.id.ivRedDot, true);
    }
}
