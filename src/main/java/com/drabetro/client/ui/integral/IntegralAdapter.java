/*
 * Binds each points-log entry to a row through BaseQuickAdapter's convert, using the row layout id
 * the caller passes in.
 */
package com.drabetro.client.ui.integral;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.IntegralDetail;
import com.drabetro.common.Common;

/**
 * One row of the points log: what it was for, when, and the points (with a sign).
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralDetail.Log, BaseViewHolder> {

    public IntegralAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IntegralDetail.Log item) {
        // A null title shows as an empty text.
        holder.setText(R.id.tvIntegralTitle, item.title == null ? "" : item.title);
        // A createdAt of 0 is taken as no date and leaves the field empty.
        holder.setText(R.id.tvIntegralDate, item.createdAt == 0 ? "" : Common.dateWithTConvertStr(item.createdAt, "yyyy-MM-dd HH:mm"));
        // Only positive values get a sign added: 5 shows "+5", -3 keeps its own minus as "-3", and
        // 0 shows "0".
        holder.setText(R.id.tvIntegralValue, item.integral > 0 ? "+" + item.integral : String.valueOf(item.integral));
    }
}
