/*
 * Hooks the global layout of the activity's root content view. On each layout it compares the
 * visible window height with the root view's height, and it calls the listener only when the open
 * or closed state flips.
 */
package com.drabetro.client.ui.comment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard opens and closes, from the visible height of the screen's content:
 * the keyboard is taken as open while it covers more than a quarter of the content.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private final View content;
    private OnKeyboardVisibilityListener listener;
    private int visibleHeight;
    private boolean shown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        // Reads the first child of the content frame, so the activity's content view must already
        // be set.
        content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::checkHeight);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void checkHeight() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int height = r.bottom - r.top;
        // visibleHeight starts at 0, so the first layout is always measured; later layouts with
        // the same height are skipped.
        if (height == visibleHeight) {
            return;
        }
        visibleHeight = height;
        int total = content.getRootView().getHeight();
        // With a root of 2000 px, a visible height of 1200 px hides 800 > 500, so the keyboard
        // counts as open; a visible 1900 px hides only 100, so it counts as closed. shown starts
        // false, so a first layout without a keyboard reports nothing.
        boolean keyboard = total - height > total / 4;
        if (keyboard != shown) {
            shown = keyboard;
            if (listener != null) {
                if (keyboard) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
        }
    }
}
