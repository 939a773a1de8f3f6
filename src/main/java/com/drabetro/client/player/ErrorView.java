/*
 * A black layer that appears on STATE_ERROR, showing a dimmed copy of the poster behind a centered
 * message; a tap hides it and asks the controller to replay. It hides on STATE_IDLE and keeps its
 * visibility in every other state.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Shown when the video fails, over its poster; a tap tries again.
 */
public class ErrorView extends ComponentView {

    private final ImageView mThumb;

    public ErrorView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Alpha 0.3 dims the poster so the white message stays readable over it.
        mThumb.setAlpha(0.3f);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView message = new TextView(context);
        message.setText(R.string.dkplayer_error_message);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // Hiding first removes the layer at once instead of waiting for the next state change.
            setVisibility(GONE);
            mControlWrapper.replay(false);
        });
    }

    public void setThumb(String url) {
        Glide.with(getContext()).load(url).into(mThumb);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
        }
    }
}
