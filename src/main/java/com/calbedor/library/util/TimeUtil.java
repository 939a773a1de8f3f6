/*
 * Turns past timestamps into short Chinese relative labels by subtracting them from the current
 * time and bucketing the difference. The String overload parses "yyyy-MM-dd HH:mm:ss" and falls
 * back to a plain date after 48 hours. The long overload takes epoch milliseconds and switches to
 * day, month or year counts instead. Both rely on a chain of truncating unit conversions.
 */
package com.calbedor.library.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间
 */

public class TimeUtil {
    /**
     * Durations in milliseconds, the same unit as differences of System.currentTimeMillis.
     */
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";


    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    public static String format(String pasttime) {
        String result = "";
        // Null or empty input returns an empty string. So does unparsable text, after its stack
        // trace is printed.
        if (TextUtils.isEmpty(pasttime)) {
            return result;
        }
        // Parsed in the device's default time zone, so the string is read as local time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long curTime = System.currentTimeMillis();
        long pastTime;
        try {
            Date date = formatter.parse(pasttime);
            pastTime = date.getTime();
            long diff = curTime - pastTime;
            // A future time gives a negative difference and also lands here, as "1分钟前".
            if (diff < ONE_MINUTE) {
                result = "1" + ONE_MINUTE_AGO;
            } else if (diff < 45 * ONE_MINUTE) {
                long minute = toMinutes(diff);
                result = (minute <= 0 ? 1 : minute) + ONE_MINUTE_AGO;
            } else if (diff < 12 * ONE_HOUR) {
                long hour = toHours(diff);
                result = (hour <= 0 ? 1 : hour) + ONE_HOUR_AGO;
            } else if (diff < 48 * ONE_HOUR) {
                result = "昨天";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                result = "" + sdf.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String format(long pasttime) {
        String result = "";
        long curTime = System.currentTimeMillis();
        long pastTime = pasttime;
        // pasttime must be epoch milliseconds to be comparable with System.currentTimeMillis.
        long diff = curTime - pastTime;
        if (diff < ONE_MINUTE) {
            result = "1" + ONE_MINUTE_AGO;
        } else if (diff < 45 * ONE_MINUTE) {
            long minute = toMinutes(diff);
            result = (minute <= 0 ? 1 : minute) + ONE_MINUTE_AGO;
        } else if (diff < 24 * ONE_HOUR) {
            long hour = toHours(diff);
            result = (hour <= 0 ? 1 : hour) + ONE_HOUR_AGO;
        } else if (diff < 48 * ONE_HOUR) {
            result = "昨天";
        } else {

            // Years count 30-day months times 12, so one year is 360 days; shorter spans show
            // days or months.
            long year = toYears(diff);
            // A 100-day gap gives 3 months and 0 years, so "3月前". 400 days gives 13 months and 1
            // year, so "1年前". 20 days gives "20天前".
            long month = toMonths(diff);
            if (year > 0) {
                result = year + ONE_YEAR_AGO;
            } else if (month > 0) {
                result = month + ONE_MONTH_AGO;
            } else {
                result = toDays(diff) + ONE_DAY_AGO;
            }
        }
        return result;
    }

    private static long toSeconds(long date) {
        return date / 1000;
    }

    /**
     * Each step is integer division, so a positive span is rounded down at every level.
     */
    private static long toMinutes(long date) {
        return toSeconds(date) / 60;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60;
    }

    private static long toDays(long date) {
        return toHours(date) / 24;
    }

    /**
     * Months are fixed at 30 days, so 59 days count as 1 month.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12;
    }
}
