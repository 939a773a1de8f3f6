/*
 * Turns the player's progress callbacks into AudiosXfProgressEvent posts on the default EventBus.
 * Each post carries the post id, the total duration, the position and the last play state seen.
 * onPlayStateChanged only stores the state and setProgress is what sends it, so each event carries
 * the latest state change before that tick. The other callbacks do nothing.
 */
package com.drabetro.client.ui.audioalbum;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drabetro.client.event.AudiosXfProgressEvent;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Control component of the floating voice player when it plays a recorded audio: it reports the
 * progress and play state of post postId (AudiosXfProgressEvent) to the screens showing that
 * post. length is the audio's length in seconds as the post gives it.
 */
public class AudiosXfControllerView extends FrameLayout implements IControlComponent {
    private final String postId;
    private final long length;
    /**
     * Stays 0 until the first onPlayStateChanged, so any progress reported before then carries
     * state 0.
     */
    private int playState;

    public AudiosXfControllerView(@NonNull Context context, String postId, long length) {
        super(context);
        this.postId = postId;
        this.length = length;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        this.playState = playState;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    /** duration and position in milliseconds; a player that knows no duration yet uses length. */
    @Override
    public void setProgress(int duration, int position) {
        // Example: duration 0 with length 90 gives a total of 90000 ms. A negative duration falls
        // back to length in the same way.
        long total = duration > 0 ? duration : length * 1000;
        EventBus.getDefault().post(new AudiosXfProgressEvent(postId, total, position, playState));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
