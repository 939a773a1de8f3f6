/*
 * Starts activities and plays view animations with the app's transitions and timings. The Intent
 * overload starts the screen and then applies the transition for the type through the Context
 * overload, which does nothing for a context that is not an Activity. The view helpers build a
 * fresh Animation on each call, and startAnimation replaces any animation already running on that
 * view.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.drabetro.client.R;

/**
 * Starts screens with the app's transitions. Types: 0 push from the right, 1 back to the right,
 * 7 a bottom sheet screen (comments), 8 a mini program rising from the bottom; any other type
 * keeps the system transition.
 */
public class AnimationUtil {

    public static void setActivityAnimation(Context context, Intent intent, int type) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // overridePendingTransition only takes effect right after startActivity or finish, so the
        // transition is set after the start.
        if (context instanceof Activity) {
            setActivityAnimation((Activity) context, type);
        }
    }

    public static void setActivityAnimation(Context context, int type) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        switch (type) {
            case 0:
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case 1:
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case 7:
            // Both types use the same entry from the bottom while the screen below stays still.
            case 8:
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.no_anim);
                break;
            default:
                break;
        }
    }

    /**
     * The view slides up from below its own height.
     */
    public static void entryFromBottom(Context context, View view, Animation.AnimationListener listener) {
        // Y goes from 1 to 0 of the view's own height; without fill-after the view rests at its
        // layout position when done.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * The view slides down out of sight and stays there.
     */
    public static void leaveFromBottom(Context context, View view, Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        // Fill-after keeps the view drawn at the end offset, but a view animation moves only the
        // drawing, not the view's bounds or touch area.
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * A short pop of an icon (like, collect).
     */
    public static void scale(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        // One reverse repeat gives 150 ms up to 1.3 times and 150 ms back, so the icon ends at its
        // normal size after 300 ms.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
