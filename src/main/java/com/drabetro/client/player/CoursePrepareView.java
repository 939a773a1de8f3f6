/*
 * Adds a centered hint label to the poster and two switches: setCanPlay hides the hint, shows the
 * play button and makes a tap start the video, while setCannotPlay shows the given text, hides the
 * button and drops the tap handler.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The poster of a course lesson: playable, or with a hint why not (not started, ended, not
 * joined) and no play button.
 */
public class CoursePrepareView extends PrepareView {

    private final TextView tvHint;

    public CoursePrepareView(@NonNull Context context) {
        super(context);
        tvHint = new TextView(context);
        tvHint.setTextColor(Color.WHITE);
        tvHint.setBackgroundColor(0x99000000);
        tvHint.setPadding(dp(12), dp(6), dp(12), dp(6));
        tvHint.setVisibility(GONE);
        addView(tvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCanPlay() {
        tvHint.setVisibility(GONE);
        mStartPlay.setVisibility(VISIBLE);
        setClickStart();
    }

    public void setCannotPlay(String hint) {
        tvHint.setText(hint);
        tvHint.setVisibility(VISIBLE);
        mStartPlay.setVisibility(GONE);
        // setOnClickListener(null) still leaves the view clickable, so setClickable(false) is
        // needed for it to stop consuming taps.
        setOnClickListener(null);
        setClickable(false);
    }
}
