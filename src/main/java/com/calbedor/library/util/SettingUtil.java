/*
 * User settings in the private preferences file "setting", one key each, with defaults when never
 * set: push on, night mode off, font size level 2, WIFI-only images off. Setters use apply(),
 * which updates memory at once and writes to disk in the background, so a following getter already
 * sees the new value.
 */
package com.calbedor.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置：推送开关、夜间模式、字号档位（0-4，默认 2 即 100%）、仅 WIFI 加载图片
 */
public class SettingUtil {
    private static final String NAME = "setting";
    private static final String CAN_PUSH = "can_push";
    private static final String NIGHT_MODE = "night_mode";
    private static final String FONT_SIZE = "font_size";
    private static final String ONLY_WIFI_LOAD_IMG = "only_wifi_load_img";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getCanPush(Context context) {
        return sp(context).getBoolean(CAN_PUSH, true);
    }

    public static void setCanPush(Context context, boolean canPush) {
        sp(context).edit().putBoolean(CAN_PUSH, canPush).apply();
    }

    public static boolean getNightMode(Context context) {
        return sp(context).getBoolean(NIGHT_MODE, false);
    }

    public static void setNightMode(Context context, boolean nightMode) {
        sp(context).edit().putBoolean(NIGHT_MODE, nightMode).apply();
    }

    public static int getCurrentFontSize(Context context) {
        return sp(context).getInt(FONT_SIZE, 2);
    }

    /**
     * No range check: whatever int is passed is stored and returned by getCurrentFontSize.
     */
    public static void setCurrentFontSize(Context context, int size) {
        sp(context).edit().putInt(FONT_SIZE, size).apply();
    }

    /**
     * TRSImageLoaderUtil reads this on every load, so a change applies to the next image without a
     * restart.
     */
    public static boolean getOnlyWifiLoadImg(Context context) {
        return sp(context).getBoolean(ONLY_WIFI_LOAD_IMG, false);
    }

    public static void setOnlyWifiLoadImg(Context context, boolean onlyWifi) {
        sp(context).edit().putBoolean(ONLY_WIFI_LOAD_IMG, onlyWifi).apply();
    }
}
