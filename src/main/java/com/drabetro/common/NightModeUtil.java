/*
 * Masks the night bits out of the current configuration's uiMode and returns true only for
 * UI_MODE_NIGHT_YES, so an undefined mode counts as day.
 */
package com.drabetro.common;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Day or night mode of the current configuration.
 */
public class NightModeUtil {

    public static boolean isDark(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
