/*
 * A translucent layer with a centered replay icon that appears only when playback completes; a tap
 * anywhere on it asks the control wrapper to replay.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drabetro.client.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Shown when the video has played to its end; a tap plays it again.
 */
public class CompleteView extends ComponentView {

    public CompleteView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(0x99000000);
        ImageView replay = new ImageView(context);
        replay.setImageResource(R.drawable.dkplayer_ic_replay);
        addView(replay, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
        // mControlWrapper is set later by attach, so this tap works only once the component is
        // attached to a controller.
        setOnClickListener(v -> mControlWrapper.replay(true));
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // bringToFront lifts the layer above sibling components such as the poster; every
            // other state hides it again.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }
}
