/*
 * Turns a Poster into two forms: a NewsItemEntity the feed can list, and a view built in code for
 * detail pages. The view is a FrameLayout that layers the picture, a corner mark and a close
 * button. The close button detaches the view from whatever parent holds it and then hands the
 * poster to the OnPosterCloseListener, so the caller decides what closing means beyond removal.
 */
package com.drabetro.client.post;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Posters (ads) as feed items and as views on detail pages.
 */
public class PosterStyle {

    /**
     * A feed item carrying the poster (the feed shows it in the ad style); null for no poster.
     */
    public static NewsItemEntity createPosterModel(Context context, Poster poster) {
        if (poster == null) {
            return null;
        }
        // The poster's id doubles as the item's postId and its isRed flag is copied, so the feed
        // can key and mark the item like any news entry.
        NewsItemEntity item = new NewsItemEntity();
        item.poster = poster;
        item.postId = poster.posterId;
        item.isRed = poster.isRed;
        return item;
    }

    /**
     * The poster's picture with an "ad" mark and a close button; a tap opens the poster, closing
     * removes the view and tells the callback (which remembers it as closed).
     */
    public static View getPosterView(Activity activity, Poster poster, OnPosterCloseListener listener) {
        FrameLayout layout = new FrameLayout(activity);
        int pad = activity.getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        // Horizontal padding is the full qb_px_10 size and vertical padding is half of it, e.g.
        // 10px gives 10 left and right and 5 top and bottom.
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // FIT_XY with adjustViewBounds and a wrap_content height lets the picture fill the width
        // while its own aspect sets the frame's height.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // RESOURCE caches the decoded, resized image on disk, and the placeholder shows until the
        // download arrives.
        Glide.with(activity).load(poster.url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_17_4).into(image);
        image.setOnClickListener(v -> ActivityUtils.openAdDetail(activity, poster));
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView mark = new TextView(activity);
        mark.setText(R.string.poster_mark);
        mark.setTextSize(10);
        mark.setTextColor(ContextCompat.getColor(activity, R.color.white));
        // The translucent black backing keeps the white mark readable over any picture.
        mark.setBackgroundColor(0x66000000);
        mark.setPadding(pad / 2, 0, pad / 2, 0);
        // Children are drawn in the order they are added, so the mark and the close button sit on
        // top of the picture.
        layout.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        ImageView close = new ImageView(activity);
        close.setImageResource(R.drawable.dkplayer_ic_close);
        int size = activity.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        layout.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            // Removal is skipped when the view was never attached, but the listener is still
            // called in that case.
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            if (listener != null) {
                listener.onClose(poster);
            }
        });
        return layout;
    }

    /**
     * Callback for a closed poster; it receives the same Poster that built the view.
     */
    public interface OnPosterCloseListener {
        void onClose(Poster poster);
    }
}
