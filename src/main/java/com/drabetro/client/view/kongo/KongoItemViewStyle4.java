/*
 * Fills one horizontal row with an entry per KongoEntity in entity.kongos: an icon loaded by Glide
 * behind a square placeholder, and a single-line title cut off with an ellipsis. Each entry takes
 * weight 1 out of a weight sum of perRowSize. Clicking an entry opens its link through
 * ActivityUtils.openLinkActivity.
 */
package com.drabetro.client.view.kongo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.KongoEntity;
import com.drabetro.client.data.model.MenuNewsEntity;
import com.drabetro.client.utils.ActivityUtils;

/**
 * One row of kongo entries: icon beside title, each entry an equal share of the row; a click
 * opens the entry's link.
 */
public class KongoItemViewStyle4 extends LinearLayout {

    public KongoItemViewStyle4(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * perRowSize entries fit a row, so a short last row keeps the widths of the full ones.
     */
    public void bindData(MenuNewsEntity entity, int perRowSize, int total) {
        removeAllViews();
        // With perRowSize 4 and 3 kongos, for example, each entry takes a quarter of the width and
        // the last quarter stays blank.
        setWeightSum(perRowSize);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.qb_px_34);
        int gap = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        // Every kongo of the entity is added to this one row; nothing here caps the count at
        // perRowSize.
        for (KongoEntity kongo : entity.kongos) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(gap, 0, gap, 0);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            Glide.with(getContext()).load(kongo.icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_default_1_1).into(icon);
            TextView title = new TextView(getContext());
            title.setText(kongo.title);
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
            title.setPadding(gap, 0, 0, 0);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(v -> {
                // The link is checked when the click happens, so the entry stays clickable but a
                // null or empty link opens nothing.
                if (!TextUtils.isEmpty(kongo.link)) {
                    ActivityUtils.openLinkActivity(getContext(), new Intent(), new DetailParams(kongo.title, kongo.link));
                }
            });
            // Zero width with weight 1 makes entries share the row's width by weight instead of by
            // their content.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
