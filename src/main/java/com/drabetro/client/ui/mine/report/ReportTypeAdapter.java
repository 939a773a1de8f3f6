/*
 * Binds each ReportType to a list row. The name goes into tvTitle, and the entity's isSelected
 * flag decides the styling. A selected row gets the theme color on its text and a tinted check
 * icon, while other rows use primaryText with the icon hidden. The flag is set by
 * ReportTypeDialogActivity before it refreshes the list.
 */
package com.drabetro.client.ui.mine.report;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.ReportType;

public class ReportTypeAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {

    public ReportTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportType entity) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(entity.name);
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        if (entity.isSelected) {
            // The theme color is read as a color string and parsed with Color.parseColor each time
            // a row binds.
            tvTitle.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
            // Hiding the icon explicitly matters because rows are recycled; otherwise a reused row
            // could keep a previous item's check.
            ivSelect.setVisibility(View.GONE);
        }
    }

}
