/*
 * Listener for a bottom sheet: one call per state change, one per slide offset update.
 */
package com.drabetro.client.behavior;

import android.view.View;

/**
 * Hears a bottom sheet's state and slide (e.g. to shrink the video above a comment sheet).
 */
public interface IBehaviorChanged {

    void changedState(View bottomSheet, int newState);

    void changedOffset(View bottomSheet, float slideOffset);
}
