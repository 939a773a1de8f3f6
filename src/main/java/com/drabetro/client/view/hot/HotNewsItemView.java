/*
 * bindData rebuilds the list from one NewsItemEntity: a bold title, then one row per entry of
 * extra.posts, up to maxCount rows. Each row holds a rank starting at 1 and the post title of at
 * most two lines, coloured by IsReadUtil. A tap marks the post read, recolours that title at once,
 * and opens its detail page. Subclasses cap the number of rows by overriding maxCount.
 */
package com.drabetro.client.view.hot;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.IsReadUtil;
import com.drabetro.client.utils.TypefaceUtils;

import java.util.List;

/**
 * A hot-news list: the module's title and its posts ranked 1, 2, 3…, the first three in the
 * theme's alert colour; a tap opens a post.
 */
public class HotNewsItemView extends LinearLayout {

    public HotNewsItemView(Context context) {
        this(context, null);
    }

    public HotNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * How many posts are shown; all of them here.
     */
    protected int maxCount() {
        return Integer.MAX_VALUE;
    }

    public void bindData(NewsItemEntity entity) {
        removeAllViews();
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        // This padding is set on every bind and replaces any padding from XML.
        setPadding(pad, pad / 2, pad, pad / 2);
        TextView title = new TextView(getContext());
        title.setText(entity.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        title.setTypeface(TypefaceUtils.getBoldTypeface(getContext()));
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        title.setPadding(0, pad / 2, 0, pad / 2);
        addView(title);
        // Without extra or without posts, only the module title is shown.
        List<NewsItemEntity> posts = entity.extra == null ? null : entity.extra.posts;
        if (posts == null) {
            return;
        }
        // Either bound ends the loop, so with 8 posts and a cap of 5 only ranks 1 to 5 appear.
        for (int i = 0; i < posts.size() && i < maxCount(); i++) {
            NewsItemEntity post = posts.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad / 2, 0, pad / 2);
            TextView rank = new TextView(getContext());
            rank.setText(String.valueOf(i + 1));
            rank.setTypeface(TypefaceUtils.getBebasTypeface(getContext()));
            // Indexes 0 to 2, the ranks 1 to 3, take the red colour, and every later rank takes
            // quaternaryText.
            rank.setTextColor(ContextCompat.getColor(getContext(), i < 3 ? R.color.red : R.color.quaternaryText));
            // A minimum width lines the titles up whether the rank has one digit or two.
            rank.setMinWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_24));
            row.addView(rank);
            TextView text = new TextView(getContext());
            text.setText(post.title);
            text.setMaxLines(2);
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
            IsReadUtil.setTitleIsRead(getContext(), post.postId, text);
            // Zero width with weight 1 gives the title all the space left after the rank.
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.setOnClickListener(v -> {
                IsReadUtil.setReadied(getContext(), post.postId);
                // Recolouring the title in place shows the read state without waiting for a
                // rebind.
                IsReadUtil.setTitleIsRead(getContext(), true, text);
                ActivityUtils.startDetailActivity(getContext(), new Intent(), post);
            });
            addView(row);
        }
    }
}
