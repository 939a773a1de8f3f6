/*
 * A bottom bar for live streams built in code: a play/pause button and a full-screen button with a
 * flexible spacer between them, shown and hidden in step with the controller. The play button's
 * selected state follows playing versus paused, the full-screen button's follows the player mode,
 * and locking hides the whole bar.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.drabetro.client.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The bottom bar of a live stream: play/pause and full screen, no seeking.
 */
public class LiveControlView extends ComponentView {

    private final ImageView mPlayButton;
    private final ImageView mFullScreen;

    public LiveControlView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundResource(R.drawable.dkplayer_shape_standard_controller_bottom_bg);
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(R.drawable.dkplayer_selector_play_button);
        mPlayButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        mPlayButton.setOnClickListener(v -> mControlWrapper.togglePlay());
        bar.addView(mPlayButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        // Zero width with weight 1 lets this empty view take the leftover space, pushing the
        // full-screen button to the right edge.
        bar.addView(new android.view.View(context), new LinearLayout.LayoutParams(0, 1, 1));
        mFullScreen = new ImageView(context);
        mFullScreen.setImageResource(R.drawable.dkplayer_selector_full_screen_button);
        mFullScreen.setPadding(dp(10), dp(10), dp(10), dp(10));
        // Requires an Activity context, since the context is cast to Activity for the full-screen
        // toggle.
        mFullScreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen((Activity) getContext()));
        bar.addView(mFullScreen, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));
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
        if (playState == VideoView.STATE_PLAYING) {
            mPlayButton.setSelected(true);
        } else if (playState == VideoView.STATE_PAUSED) {
            mPlayButton.setSelected(false);
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR) {
            // Idle and error hide the bar; other states such as buffering leave its visibility
            // alone.
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Reuses the show/hide path without an animation: locked hides the bar, unlocked shows it.
        onVisibilityChanged(!isLocked, null);
    }
}
