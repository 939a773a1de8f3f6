package com.drabetro.client.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's text weights. The app ships no font files, so the system families stand for them.
 */
public class TypefaceUtils {

    public static Typeface getNormalTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getMediumTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Numbers (counts, ranks) in a condensed face.
     */
    public static Typeface getBebasTypeface(Context context) {
        return Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }
}
