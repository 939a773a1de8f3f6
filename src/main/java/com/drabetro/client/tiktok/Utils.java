/*
 * Detaches a view from its current parent so it can be added elsewhere; a null view, or one
 * without a ViewGroup parent, is left alone.
 */
package com.drabetro.client.tiktok;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Utils {

    /**
     * Takes a view out of its parent (the shared player moves from item to item).
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
