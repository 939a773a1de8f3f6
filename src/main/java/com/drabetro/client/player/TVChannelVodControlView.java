/*
 * The standard bottom bar with the mini button always shown, switches to hide or restore the seek
 * bar and times, and a full-screen toggle callable from outside. Each player-mode change is also
 * posted on the default EventBus as a TVChannelViewFullScreenEvent carrying whether the mode is
 * full screen.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabetro.client.event.TVChannelViewFullScreenEvent;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The bottom bar of a TV channel: position only for replays (the page hides the seek bar for the
 * live stream), a button to play in a floating window, full screen.
 */
public class TVChannelVodControlView extends VodControlView {

    public TVChannelVodControlView(@NonNull Context context) {
        super(context);
        shouMini();
    }

    public void hideSeekbarAndTime() {
        mVideoProgress.setVisibility(INVISIBLE);
        mCurrTime.setVisibility(GONE);
        mTotalTime.setVisibility(GONE);
    }

    public void showSeekbarAndTime() {
        mVideoProgress.setVisibility(VISIBLE);
        mCurrTime.setVisibility(VISIBLE);
        mTotalTime.setVisibility(VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // The super call updates the full-screen icon before subscribers hear of the change.
        super.onPlayerStateChanged(playerState);
        EventBus.getDefault().post(new TVChannelViewFullScreenEvent(playerState == VideoView.PLAYER_FULL_SCREEN));
    }

    public void toggleFullScreen() {
        // Unlike the bar's own button, this checks the context type and does nothing when it is
        // not an Activity.
        if (getContext() instanceof Activity) {
            mControlWrapper.toggleFullScreen((Activity) getContext());
        }
    }

    public void setOutWindowClickListener(View.OnClickListener listener) {
        setMiniClickListener(listener);
    }
}
