/*
 * Converts dp to whole pixels with the screen density and gives the fixed pixel heights of the
 * home header, the channel tab bar and one of its tabs.
 */
package com.drabetro.client.widget.gridmagicindicator.buildins;

import android.content.Context;

/**
 * Sizes of the tab bars and the home header.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 36 dp at density 2.625 is 94.5,
        // which becomes 95.0 and so 95.
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The home header (logo, search, icons) above the channel tabs.
     */
    public static int getHeaderViewHeight(Context context) {
        return dip2px(context, 44);
    }

    /**
     * The channel tab bar.
     */
    public static int getTwoRowNavigationHeight(Context context) {
        return dip2px(context, 40);
    }

    /**
     * One tab of the channel tab bar.
     */
    public static int getTwoRowItemHeight(Context context) {
        return dip2px(context, 36);
    }
}
