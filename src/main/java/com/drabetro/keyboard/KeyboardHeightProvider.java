/*
 * Attaches a transparent popup with zero width and full height to the activity's content view; the
 * keyboard resizes the popup as it opens and closes. On each global layout of the popup's view,
 * keyboardHeight is set to the screen height minus the bottom of the visible frame. start() must
 * run after the window is attached, and measuring begins only once the popup is showing.
 */
package com.drabetro.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard's height with an invisible full-height popup that the keyboard
 * resizes; the height is the part of the screen the popup loses.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private int keyboardHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup shrink when the keyboard opens, which is the change the
        // measurement reads; INPUT_METHOD_NEEDED keeps the popup laid out alongside the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width and a transparent background keep the popup out of sight while its height
        // follows the screen.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::measure);
    }

    /** Starts measuring; the activity's window must be attached. */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Without a window token, showAtLocation would throw, so start does nothing then. Calling
        // it again later is harmless, because a popup that is already showing is skipped.
        if (!isShowing() && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    private void measure() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // A 2000 px screen with a visible frame ending at 1200 gives 800; a frame reaching past
        // heightPixels gives 0.
        keyboardHeight = Math.max(0, screenHeight - rect.bottom);
    }
}
