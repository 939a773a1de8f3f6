/*
 * The bottom bar for on-demand video, built in code inside mBottomContainer, which subclasses
 * extend or hide. The controller drives it through setProgress, which moves the seek bar and time
 * labels, and through onPlayStateChanged, which flips the play icon, starts progress updates and,
 * when a tag is set, stores and restores the position through SharedPreferencesHelper. Dragging
 * the seek bar pauses those updates, previews the target time and seeks on release.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabetro.client.R;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.common.Common;
import com.drabetro.common.SharedPreferencesHelper;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The bottom bar of an on-demand video: play/pause, position, seek bar, length, an optional mini
 * (floating window) button and full screen. With a tag set, the position is kept under that tag
 * when the player goes idle and the video starts there again.
 */
public class VodControlView extends ComponentView implements SeekBar.OnSeekBarChangeListener {

    protected final LinearLayout mBottomContainer;
    protected final ImageView mPlayButton;
    protected final TextView mCurrTime;
    protected final SeekBar mVideoProgress;
    protected final TextView mTotalTime;
    protected final ImageView mMini;
    protected final ImageView mFullScreen;
    /**
     * True from the start to the end of a user drag; while set, setProgress ignores the
     * controller's updates so the thumb is not pulled from under the finger.
     */
    private boolean mIsDragging;
    private String tag;
    /**
     * Last position received in setProgress, in the duration's unit; written under the tag when
     * the player goes idle.
     */
    private int position;

    public VodControlView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setId(R.id.bottom_container);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setBackgroundResource(R.drawable.dkplayer_shape_standard_controller_bottom_bg);
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(R.drawable.dkplayer_selector_play_button);
        mPlayButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        mPlayButton.setOnClickListener(v -> mControlWrapper.togglePlay());
        mBottomContainer.addView(mPlayButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mCurrTime = timeText(context);
        mBottomContainer.addView(mCurrTime);
        mVideoProgress = new SeekBar(context);
        mVideoProgress.setId(R.id.seekBar);
        // A range of 0 to 1000 gives per-mille steps whatever the video length; setProgress and
        // the drag handlers scale between it and the duration.
        mVideoProgress.setMax(1000);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mBottomContainer.addView(mVideoProgress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalTime = timeText(context);
        mBottomContainer.addView(mTotalTime);
        mMini = new ImageView(context);
        mMini.setId(R.id.iv_video_mini);
        mMini.setImageResource(R.drawable.dkplayer_ic_mini);
        mMini.setPadding(dp(10), dp(10), dp(10), dp(10));
        mMini.setVisibility(GONE);
        mBottomContainer.addView(mMini, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mFullScreen = new ImageView(context);
        mFullScreen.setImageResource(R.drawable.dkplayer_selector_full_screen_button);
        mFullScreen.setPadding(dp(10), dp(10), dp(10), dp(10));
        mFullScreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen((Activity) getContext()));
        mBottomContainer.addView(mFullScreen, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));
    }

    private TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setText(Common.timeToStr(0));
        return textView;
    }

    /**
     * The key the position is kept under.
     */
    public void setTags(String tag) {
        this.tag = tag;
    }

    /**
     * Tells the user the video plays on mobile data.
     */
    public void showWifiToast() {
        CustomToastUtils.show(getContext(), getContext().getString(R.string.playing_on_mobile_data));
    }

    /**
     * Shows the mini (floating window) button.
     */
    public void shouMini() {
        mMini.setVisibility(VISIBLE);
    }

    public void setMiniClickListener(View.OnClickListener listener) {
        mMini.setOnClickListener(listener);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                if (tag != null) {
                    // Saves the last position from setProgress under the tag, then the bar is
                    // hidden and both tracks are cleared for the next video.
                    SharedPreferencesHelper.getInstance(getContext()).saveKey(tag, position);
                }
                setVisibility(GONE);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Zeroed together with the stored value so the next play starts at the beginning
                // and a later idle does not save the end position again.
                position = 0;
                if (tag != null) {
                    SharedPreferencesHelper.getInstance(getContext()).saveKey(tag, 0);
                }
                setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARED:
                if (tag != null) {
                    int saved = SharedPreferencesHelper.getInstance(getContext()).getKeyIntValue(tag, 0);
                    // Seeks only for a stored value above 0; a missing key reads as the default 0
                    // and leaves playback at the start.
                    if (saved > 0) {
                        mControlWrapper.seekTo(saved);
                    }
                }
                break;
            case VideoView.STATE_PLAYING:
                mPlayButton.setSelected(true);
                // Restarts the controller's progress updates each time playing begins, including
                // after a pause.
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }
        // Stored before the duration check, so the saved position stays current even when the
        // length is unknown.
        this.position = position;
        if (duration > 0) {
            mVideoProgress.setEnabled(true);
            // Scales into 0 to 1000, e.g. 50000 of 200000 gives 0.25 × 1000 = 250; the double math
            // keeps the ratio from truncating to 0.
            mVideoProgress.setProgress((int) (position * 1.0 / duration * mVideoProgress.getMax()));
        } else {
            // A duration of 0 or less disables the seek bar so it cannot be dragged.
            mVideoProgress.setEnabled(false);
        }
        int percent = mControlWrapper.getBufferedPercentage();
        // Buffered percent times 10 fits the 0 to 1000 scale, e.g. 42 gives 420; from 95 up it
        // snaps to full.
        mVideoProgress.setSecondaryProgress(percent >= 95 ? mVideoProgress.getMax() : percent * 10);
        mTotalTime.setText(Common.timeToStr(duration));
        mCurrTime.setText(Common.timeToStr(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags update the label, to the time the thumb points at, e.g. progress 250
            // of 1000 on a 200000 duration gives 50000.
            long newPosition = mControlWrapper.getDuration() * progress / mVideoProgress.getMax();
            mCurrTime.setText(Common.timeToStr(newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag plus stopping updates and the auto-hide keep the thumb still and the bar
        // visible while the finger moves.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the thumb back to a time as onProgressChanged does and seeks there, then clears
        // the flag and restarts progress and auto-hide, undoing onStartTrackingTouch.
        long newPosition = mControlWrapper.getDuration() * seekBar.getProgress() / mVideoProgress.getMax();
        mControlWrapper.seekTo(newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }
}
