/*
 * Rebuilds a horizontal row on each bindData call: a label, then one tappable name per MenuEntity
 * in the entity's relationGroups, each of which starts that channel through
 * ActivityUtils.startChannelActivity. A null entity, or relationGroups that are null or empty,
 * sets GONE; any other input makes the view visible again.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.utils.ActivityUtils;

/**
 * "Included in": the channels a content belongs to; a tap opens the channel. Hidden without any.
 */
public class RecordChannelView extends LinearLayout {

    public RecordChannelView(Context context) {
        this(context, null);
    }

    public RecordChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindData(NewsDetailEntity entity) {
        removeAllViews();
        if (entity == null || entity.relationGroups == null || entity.relationGroups.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the channel names get this padding, on both sides, to keep them apart; the label
        // has none.
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        TextView label = new TextView(getContext());
        label.setText(R.string.record_channel);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.tertiaryText));
        addView(label);
        for (MenuEntity menu : entity.relationGroups) {
            TextView channel = new TextView(getContext());
            channel.setText(menu.name);
            channel.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
            channel.setPadding(pad, 0, pad, 0);
            // Each listener captures its own menu, so a tap opens the channel that was tapped.
            channel.setOnClickListener(v -> ActivityUtils.startChannelActivity(getContext(), new Intent(), menu));
            addView(channel);
        }
    }
}
