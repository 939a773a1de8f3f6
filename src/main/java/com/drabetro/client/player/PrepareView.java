/*
 * The poster layer before playback: a full-size thumbnail with a centered play icon and a centered
 * spinner stacked over it. onPlayStateChanged drives it, swapping the icon for the spinner while
 * preparing, hiding the whole layer once playback, buffering, an error or completion is reported,
 * and restoring poster and icon on idle. Taps do nothing until setClickStart or showNetView
 * installs a listener.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The poster with a play button before the video plays, and a spinner while it loads.
 */
public class PrepareView extends ComponentView {

    protected final ImageView mThumb;
    protected final ImageView mStartPlay;
    protected final ProgressBar mLoading;

    public PrepareView(@NonNull Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(R.drawable.dkplayer_ic_play);
        addView(mStartPlay, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(dp(36), dp(36), Gravity.CENTER));
    }

    /**
     * A tap on the poster starts the video.
     */
    public void setClickStart() {
        // mControlWrapper must already be attached when the tap happens.
        setOnClickListener(v -> mControlWrapper.start());
    }

    public void setThumb(String url) {
        // DiskCacheStrategy.RESOURCE caches the decoded result rather than the source data, so a
        // repeated poster loads from the disk cache.
        Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mThumb);
    }

    /**
     * On mobile data: the poster asks before playing; a tap on it plays.
     */
    public void showNetView() {
        setVisibility(VISIBLE);
        bringToFront();
        mLoading.setVisibility(GONE);
        mStartPlay.setVisibility(VISIBLE);
        setOnClickListener(v -> {
            // The flag is set on the shared VideoViewManager instance, so it holds for every
            // player, not only this one.
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
            mControlWrapper.start();
        });
    }

    public void setThumbScaleType(ImageView.ScaleType scaleType) {
        mThumb.setScaleType(scaleType);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARING:
                // Brought to front so the spinner sits above the other layers; the play icon gives
                // way to the spinner.
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                // The thumbnail is made visible explicitly, in case a caller hid it earlier.
                mThumb.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
