/*
 * Base for the player's overlay components: a FrameLayout that keeps the ControlWrapper handed
 * over by attach, returns itself as the view to add, and answers every IControlComponent callback
 * with nothing. Subclasses override only the callbacks they react to. The dp helper converts
 * density-independent sizes to pixels for the layouts the subclasses build in code.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * A player control component that ignores what it does not need; the components of this package
 * override their part.
 */
abstract class ComponentView extends FrameLayout implements IControlComponent {

    /**
     * Null until attach runs; click handlers in subclasses dereference it, so they rely on the
     * controller attaching the component before any tap.
     */
    protected ControlWrapper mControlWrapper;

    ComponentView(@NonNull Context context) {
        super(context);
    }

    ComponentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected int dp(float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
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
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
