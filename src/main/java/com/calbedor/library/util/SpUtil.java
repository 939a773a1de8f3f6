/*
 * Long values under caller-chosen keys in the private file "trs_sp", separate from SettingUtil's
 * file. getLong returns defValue for a missing key and throws ClassCastException if the key holds
 * another type.
 */
package com.calbedor.library.util;

import android.content.Context;

/**
 * 通用键值存储
 */
public class SpUtil {
    private static final String NAME = "trs_sp";

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
