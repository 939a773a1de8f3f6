/*
 * Builds its own children in code: a centred play icon that starts hidden and a seek bar at the
 * bottom with a 0–1000 scale. The player drives it through the IControlComponent callbacks. attach
 * hands over the ControlWrapper that taps and seeks go through, onPlayStateChanged toggles the
 * icon and reports the playing state, and setProgress moves the bar. The mIsDragging flag is
 * shared by the touch listener and setProgress, so player updates do not fight the user's thumb.
 */
package com.drabetro.client.tiktok.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.client.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The control layer of a full-screen short video: a tap plays or pauses, a play mark shows while
 * paused, a thin seek bar (R.id.seekBar) follows and moves the position. The item hears
 * playing/not playing through PlayerStateChanged.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach and null until then; taps and seeks do nothing without it.
     */
    private ControlWrapper mControlWrapper;
    private final ImageView mPlayBtn;
    private final SeekBar mSeekBar;
    private PlayerStateChanged playerStateChanged;
    private boolean mIsDragging;

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPlayBtn = new ImageView(context);
        mPlayBtn.setImageResource(R.drawable.dkplayer_ic_play);
        mPlayBtn.setVisibility(GONE);
        // A 56dp square converted to pixels through the screen density, e.g. a density of 3 gives
        // 168px.
        addView(mPlayBtn, new LayoutParams((int) (56 * density), (int) (56 * density), Gravity.CENTER));
        mSeekBar = new SeekBar(context);
        mSeekBar.setId(R.id.seekBar);
        // A fixed 1000-step scale keeps the bar independent of the video's length; positions are
        // mapped to it proportionally.
        mSeekBar.setMax(1000);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragging = true;
                // The listener hears "not playing" while the thumb is held.
                notifyPlaying(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsDragging = false;
                if (mControlWrapper != null) {
                    // Multiplying before dividing keeps integer precision: for a 60000 ms video,
                    // progress 250 of 1000 seeks to 15000 ms. The playing state is then read back
                    // from the player.
                    mControlWrapper.seekTo(mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax());
                    notifyPlaying(mControlWrapper.isPlaying());
                }
            }
        });
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
    }

    public void setPlayerStateChanged(PlayerStateChanged playerStateChanged) {
        this.playerStateChanged = playerStateChanged;
    }

    private void notifyPlaying(boolean isPlaying) {
        if (playerStateChanged != null) {
            playerStateChanged.onPlayerStateChanged(isPlaying);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                mPlayBtn.setVisibility(GONE);
                // Returning to idle puts the bar back at the start for the next video.
                mSeekBar.setProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                mPlayBtn.setVisibility(GONE);
                // Progress updates start here, so setProgress receives positions once playback
                // runs.
                mControlWrapper.startProgress();
                notifyPlaying(true);
                break;
            case VideoView.STATE_PAUSED:
                mPlayBtn.setVisibility(VISIBLE);
                notifyPlaying(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skips updates while the user drags, and when the duration is unknown or zero, because no
        // ratio can be formed then.
        if (mIsDragging || duration <= 0) {
            return;
        }
        // Position over duration, scaled to the bar, e.g. 15000 of 60000 ms gives 250.
        mSeekBar.setProgress((int) (position * 1.0 / duration * mSeekBar.getMax()));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * Lets the hosting item react to playing and not-playing changes coming from state changes and
     * seeks.
     */
    public interface PlayerStateChanged {
        void onPlayerStateChanged(boolean isPlaying);
    }
}
