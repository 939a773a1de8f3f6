/*
 * A one-button panel that flips a listening flag on each tap, relabels itself and tells the
 * callback to start or pause. resetCommentView clears the flag and label without calling the
 * callback.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.client.R;

/**
 * Voice input panel of the comment screen: one button that starts listening and, tapped again,
 * stops it. The screen does the speech recognition through the callback and resets the panel when
 * the speech ends.
 */
public class CommentVoiceView extends LinearLayout {

    public interface CommentViewCallback {
        void onVoiceInputStart();

        void onVoiceInputPause();
    }

    private final TextView tvVoice;
    private CommentViewCallback callback;
    private boolean listening;

    public CommentVoiceView(Context context) {
        this(context, null);
    }

    public CommentVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvVoice = new TextView(context);
        tvVoice.setGravity(Gravity.CENTER);
        // Padding is given in pixels, so its size varies with screen density.
        tvVoice.setPadding(0, 24, 0, 24);
        addView(tvVoice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvVoice.setOnClickListener(v -> {
            // The flag and label change before the callback runs, so it sees the panel already in
            // its new state; with no callback set, taps still flip the label.
            listening = !listening;
            showState();
            if (callback != null) {
                if (listening) {
                    callback.onVoiceInputStart();
                } else {
                    callback.onVoiceInputPause();
                }
            }
        });
        // Sets the first label, tap-to-speak, since listening starts false.
        showState();
    }

    public void setCommentViewCallback(CommentViewCallback callback) {
        this.callback = callback;
    }

    public void resetCommentView() {
        listening = false;
        showState();
    }

    private void showState() {
        tvVoice.setText(listening ? R.string.login_voice_listening : R.string.login_voice_tap_to_speak);
    }
}
