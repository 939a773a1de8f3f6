/*
 * Builds a horizontal row in code: a bold title that fills the free width and a smaller "more"
 * text at the end. bindData sets the title and decides whether "more" shows and where a tap on it
 * leads. The view can be bound again on reuse, because both branches reset the visibility and the
 * listener of "more".
 */
package com.drabetro.client.view.providermore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.TypefaceUtils;

/**
 * The head of a news module: its title, and "more" when the module leads somewhere (slipType not
 * 0), which opens it.
 */
public class ProviderMoreView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvMore;

    public ProviderMoreView(Context context) {
        this(context, null);
    }

    public ProviderMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
        // Both text sizes use DIP, so they do not follow the user's font scale setting.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tvTitle.setTypeface(TypefaceUtils.getBoldTypeface(context));
        // Zero width with weight 1 gives the title all the space "more" leaves, which pushes
        // "more" to the end and narrows a long title instead of moving "more".
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvMore = new TextView(context);
        tvMore.setText(R.string.more);
        tvMore.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        addView(tvMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * entity must not be null; its title and slipType are read without a check.
     */
    public void bindData(NewsItemEntity entity) {
        tvTitle.setText(entity.title);
        if (entity.slipType != 0) {
            tvMore.setVisibility(VISIBLE);
            tvMore.setOnClickListener(v -> ActivityUtils.openMore(getContext(), entity));
        } else {
            tvMore.setVisibility(GONE);
            tvMore.setOnClickListener(null);
        }
    }
}
