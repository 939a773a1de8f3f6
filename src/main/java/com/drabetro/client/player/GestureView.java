/*
 * A centered text box shown while a swipe is in progress: onStartSlide hides the regular controls
 * and shows it, each change callback rewrites its text, and onStopSlide hides it again.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabetro.common.Common;

import xyz.doikki.videoplayer.controller.IGestureComponent;

/**
 * The box in the middle while a swipe changes position, brightness or volume.
 */
public class GestureView extends ComponentView implements IGestureComponent {

    private final TextView mText;

    public GestureView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setBackgroundColor(0x99000000);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(dp(16), dp(12), dp(16), dp(12));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onStartSlide() {
        // Hiding the controls first keeps the bars from covering the box during the swipe.
        mControlWrapper.hide();
        setVisibility(VISIBLE);
        bringToFront();
    }

    @Override
    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        // Shows slidePosition rather than currentPosition, formatted by Common.timeToStr against
        // the duration.
        mText.setText(Common.timeToStr(slidePosition) + " / " + Common.timeToStr(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        mText.setText("☀ " + percent + "%");
    }

    @Override
    public void onVolumeChange(int percent) {
        mText.setText("♪ " + percent + "%");
    }
}
