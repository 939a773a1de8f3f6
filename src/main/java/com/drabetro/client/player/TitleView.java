/*
 * A top bar with a back arrow and a one-line title that shows only while the player is full screen
 * and the controls are visible. The controller's show/hide callback is forwarded to an optional
 * IControlStateChange listener in every mode, before the full-screen check. Leaving full screen,
 * idling, erroring, completing or locking hides the bar; entering full screen shows it only if the
 * controls are showing at that moment.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabetro.client.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The title bar over a full-screen video, with a back button that leaves full screen; it shows and
 * hides with the controls and tells the host through IControlStateChange.
 */
public class TitleView extends ComponentView {

    private final LinearLayout mTitleContainer;
    private final TextView mTitle;
    /**
     * Optional; null means visibility changes are not forwarded.
     */
    private IControlStateChange controlStateChange;

    public TitleView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTitleContainer.setBackgroundResource(R.drawable.dkplayer_shape_standard_controller_top_bg);
        ImageView back = new ImageView(context);
        back.setImageResource(R.mipmap.iv_back_white);
        back.setPadding(dp(12), dp(12), dp(12), dp(12));
        back.setOnClickListener(v -> {
            Activity activity = context instanceof Activity ? (Activity) context : null;
            // Guarded so a tap outside full screen, before attach, or from a non-Activity context
            // does nothing.
            if (mControlWrapper != null && mControlWrapper.isFullScreen() && activity != null) {
                mControlWrapper.toggleFullScreen(activity);
            }
        });
        mTitleContainer.addView(back, new LinearLayout.LayoutParams(dp(48), dp(48)));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        // Zero width with weight 1 gives the title all the space left after the back button.
        mTitleContainer.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setControlStateChange(IControlStateChange controlStateChange) {
        this.controlStateChange = controlStateChange;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (controlStateChange != null) {
            // Forwarded even when the bar itself stays hidden, so the host hears of every show and
            // hide.
            controlStateChange.onVisibilityChanged(isVisible, anim);
        }
        // The bar belongs to full screen only.
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) {
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState != VideoView.PLAYER_FULL_SCREEN) {
            // Any mode other than full screen hides the bar, whatever the controls are doing.
            setVisibility(GONE);
        } else if (mControlWrapper != null && mControlWrapper.isShowing()) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            // Unlocking does not show it again; it waits for the next visibility callback.
            setVisibility(GONE);
        }
    }
}
