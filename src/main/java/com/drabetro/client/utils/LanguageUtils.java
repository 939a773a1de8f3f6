/*
 * Reads and writes the user's content-language choice in shared preferences under one key;
 * getLanguage falls back to the default when nothing is saved, and isUg compares the stored value
 * with "ug".
 */
package com.drabetro.client.utils;

import android.content.Context;

import com.drabetro.common.SharedPreferencesHelper;

/**
 * The content language the user chose: "zh-Hans" (default) or "ug".
 */
public class LanguageUtils {

    private static final String KEY_LANGUAGE = "app_language";
    public static final String DEFAULT_LANGUAGE = "zh-Hans";

    public static String getLanguage(Context context) {
        return SharedPreferencesHelper.getInstance(context).getKeyStringValue(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public static void saveLanguage(Context context, String language) {
        SharedPreferencesHelper.getInstance(context).saveKey(KEY_LANGUAGE, language);
    }

    public static boolean isUg(Context context) {
        return "ug".equals(getLanguage(context));
    }
}
