/*
 * Colors the status bar with a color darkened by a black overlay. Alpha maps to a factor a = 1 -
 * alpha/255, which scales each RGB channel with rounding to nearest, and the result is fully
 * opaque.
 */
package com.calbedor.wsapp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：alpha（0-255）为叠加的黑色深度，0 即原色
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why both flags change first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Example: alpha 51 gives a = 0.8, so a red channel of 200 becomes (int)(160 + 0.5) = 160.
        // Alpha 0 keeps the color and 255 gives black.
        float a = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5)));
    }
}
