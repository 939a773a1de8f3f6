/*
 * Reads the platform's status_bar_height dimension by name at run time and converts it to pixels
 * for the current display.
 */
package com.drabetro.common;

import android.content.Context;

/**
 * Status bar measures.
 */
public class StatusBarHelper {

    /** The system's status bar height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when there is no such resource, which selects the 0 fallback.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
