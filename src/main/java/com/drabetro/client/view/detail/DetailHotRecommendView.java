/*
 * Rebuilds all of its content on each bindData call: a bold heading, then one view per
 * NewsItemEntity built by NewsItemStyle.createNewsItemView, each of which opens that item's detail
 * page when tapped. A null or empty list sets GONE so the view takes no space, and a later
 * non-empty list makes it visible again.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;

import java.util.List;

/**
 * "Hot recommendations" under a detail page: a heading and the items in their feed style; a tap
 * opens an item. Hidden without items.
 */
public class DetailHotRecommendView extends LinearLayout {

    public DetailHotRecommendView(Context context) {
        this(context, null);
    }

    public DetailHotRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(List<NewsItemEntity> list) {
        // Clearing first lets the same view be bound again without the old rows piling up.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        TextView heading = new TextView(getContext());
        heading.setText(R.string.detail_hot_recommend);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        heading.setTypeface(TypefaceUtils.getBoldTypeface(getContext()));
        heading.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        heading.setPadding(pad, pad, pad, pad);
        addView(heading);
        for (NewsItemEntity item : list) {
            View itemView = NewsItemStyle.createNewsItemView(getContext(), item);
            // Each lambda captures its own item, so every row opens its own entry with a fresh
            // Intent on each tap.
            itemView.setOnClickListener(v -> ActivityUtils.startDetailActivity(getContext(), new Intent(), item));
            addView(itemView);
        }
    }
}
