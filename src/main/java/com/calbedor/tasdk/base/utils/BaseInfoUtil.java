/*
 * Collects device and app details from the given Context: the stored id from the SDK database,
 * current time, screen size, language, app label and version, time zone and a root check. Every
 * call reads fresh values; only the Context is kept.
 */
package com.calbedor.tasdk.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.DisplayMetrics;

import com.calbedor.tasdk.main.TAController;
import com.calbedor.tasdk.storage.BaseInfoOpenHelper;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备与应用的基础信息
 */
public class BaseInfoUtil {
    private final Context mContext;

    public BaseInfoUtil(Context context) {
        mContext = context;
    }

    /**
     * 本机唯一标识：建库时写入 LocalDate 表的 uuid
     */
    public String getOnly() {
        // Opens the database through BaseInfoOpenHelper at TAController.DATABASE_VERSION; a
        // missing LocalDate table makes rawQuery throw SQLiteException.
        Cursor cursor = BaseInfoOpenHelper.getInstance(mContext, TAController.DATABASE_VERSION).getReadableDatabase()
                .rawQuery("select uuid from LocalDate", null);
        try {
            // Reads only the first row's first column and gives an empty string when the table has
            // no row; finally closes the cursor even if getString throws.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /**
     * 当前时间（毫秒）的 36 进制表示
     */
    public String getTime() {
        // Base 36 uses the digits 0-9 and letters a-z, so a 13-digit millisecond value becomes an
        // 8-character string.
        return Long.toString(System.currentTimeMillis(), 36);
    }

    /**
     * 屏幕的 {高, 宽}
     */
    public String[] getWidthAndHight() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Height first, then width, as strings; both follow the current orientation.
        return new String[]{String.valueOf(dm.heightPixels), String.valueOf(dm.widthPixels)};
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getApplicationName() {
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    public String getVersionName() {
        try {
            // An empty string when the package is not found; versionName itself may be null when
            // the manifest sets none.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public boolean isRoot() {
        // Only these two paths are checked; true if either file exists.
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }
}
