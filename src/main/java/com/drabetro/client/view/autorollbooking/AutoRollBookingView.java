/*
 * Shows the titles of the user's bookings in a view flipper. bindData replaces all children with
 * one single-line text per post, each of which opens its post when tapped, and it starts the timed
 * flip only when there is more than one post. Each change slides the new title in and fades the
 * old one out.
 */
package com.drabetro.client.view.autorollbooking;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.utils.ActivityUtils;

import java.util.List;

/**
 * The user's bookings (lives) on the mine page, one title at a time, rolling every three seconds;
 * a tap opens the shown one.
 */
public class AutoRollBookingView extends ViewFlipper {

    public AutoRollBookingView(Context context) {
        this(context, null);
    }

    public AutoRollBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.slide_bottom_in);
        setOutAnimation(context, R.anim.alpha_leave);
        setFlipInterval(3000);
    }

    public void bindData(List<NewsItemEntity> posts) {
        // Flipping stops before the children are replaced, so the timer never runs over a
        // half-built list, and a rebind starts again at the first title.
        stopFlipping();
        removeAllViews();
        for (NewsItemEntity post : posts) {
            TextView textView = new TextView(getContext());
            textView.setText(post.title);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
            // Each listener captures its own post, so a tap opens the title shown in that child.
            textView.setOnClickListener(v -> ActivityUtils.startDetailActivity(getContext(), new Intent(), post));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // An empty or one-item list is shown without a timer, since there is nothing to flip to.
        if (posts.size() > 1) {
            startFlipping();
        }
    }
}
