/*
 * Hands out the typefaces for the app's text weights. Normal and bold are the platform defaults,
 * while the medium face and the condensed number face are created on first request and kept in
 * static fields.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's text weights. The app ships no font files, so the system families stand for them.
 * Each face is made once and kept: views compare typefaces by identity, so a fresh object on every
 * call would make each setTypeface a new layout (the tab bars restyle their titles on each layout).
 */
public class TypefaceUtils {
    private static Typeface mediumTypeface;
    private static Typeface bebasTypeface;

    public static Typeface getNormalTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getMediumTypeface(Context context) {
        // Created on the first call, and the same object is returned afterwards, so identity
        // comparisons stay equal.
        if (mediumTypeface == null) {
            mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return mediumTypeface;
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Numbers (counts, ranks) in a condensed face.
     */
    public static Typeface getBebasTypeface(Context context) {
        if (bebasTypeface == null) {
            // The bold weight of the condensed family, so counts and ranks stand out from body
            // text.
            bebasTypeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return bebasTypeface;
    }
}
