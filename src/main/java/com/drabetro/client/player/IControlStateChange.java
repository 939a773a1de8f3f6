/*
 * A callback that receives each show or hide of the controls together with the animation, if any,
 * that goes with it.
 */
package com.drabetro.client.player;

import android.view.animation.Animation;

/**
 * Hears when the player's controls show or hide (e.g. to move the host's own bar with them).
 */
public interface IControlStateChange {

    void onVisibilityChanged(boolean isVisible, Animation anim);
}
