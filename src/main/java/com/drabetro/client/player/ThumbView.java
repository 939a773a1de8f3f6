/*
 * A full-size poster loaded with Glide that stays visible in every play state except playing,
 * paused and buffering.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The video's poster, shown until it plays.
 */
public class ThumbView extends ComponentView {

    private final ImageView mThumb;

    public ThumbView(@NonNull Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setThumb(String url) {
        Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mThumb);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle, preparing, prepared, error and completion all count as not playing, so the poster
        // covers the video again after an error or at the end.
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED
                || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED ? GONE : VISIBLE);
    }
}
