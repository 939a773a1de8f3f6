/*
 * Scans a PosterEntity for the first poster with a negative position and shows its image, loaded
 * by Glide, as a tappable view, or hides itself when there is none. Each bindData call works
 * everything out again, so the view can be rebound whenever the data changes.
 */
package com.drabetro.client.view.poster;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.data.model.Poster;
import com.drabetro.client.data.model.PosterEntity;
import com.drabetro.client.utils.ActivityUtils;

/**
 * The poster floating at the side of a channel list: a list poster that has no place in the list
 * (position below 0); hidden when there is none. A tap opens it.
 */
public class FloatPosterView extends AppCompatImageView {

    public FloatPosterView(Context context) {
        this(context, null);
    }

    public FloatPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It starts hidden, so nothing shows before bindData finds a floating poster.
        setVisibility(GONE);
    }

    public void bindData(PosterEntity entity) {
        Poster floating = null;
        if (entity != null && entity.list != null) {
            for (Poster poster : entity.list) {
                if (poster.position < 0) {
                    floating = poster;
                    // Only the first negative-position poster is used; any later ones are ignored.
                    break;
                }
            }
        }
        if (floating == null) {
            setVisibility(GONE);
            // Clearing the listener keeps a hidden view from opening the poster of an earlier
            // bind.
            setOnClickListener(null);
            return;
        }
        // A new local is needed because floating is reassigned above and so cannot be captured by
        // the lambda.
        Poster poster = floating;
        setVisibility(VISIBLE);
        Glide.with(getContext()).load(poster.url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this);
        setOnClickListener(v -> ActivityUtils.openAdDetail(getContext(), poster));
    }
}
