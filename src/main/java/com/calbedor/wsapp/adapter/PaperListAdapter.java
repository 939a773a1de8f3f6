/*
 * Binds each paper article to a row showing its title; tapping a row opens PaperDetailActivity for
 * that article. The whole PaperItem travels in the intent as the Serializable extra "item", so the
 * detail page gets its points, content and nested items without another lookup.
 */
package com.calbedor.wsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.PaperDetailActivity;
import com.calbedor.wsapp.entity.PaperItem;

import java.util.List;

/**
 * 报纸文章列表（各版文章按版面顺序排成一列），点击打开文章
 */
public class PaperListAdapter extends CommonAdapter<PaperItem> {

    public PaperListAdapter(Context context, List<PaperItem> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void setItemData(ViewHolder holder, final PaperItem item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's context, so it works with whatever context inflated the
                // row.
                Intent intent = new Intent(v.getContext(), PaperDetailActivity.class);
                intent.putExtra("item", item);
                v.getContext().startActivity(intent);
            }
        });
    }
}
