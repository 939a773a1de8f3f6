/*
 * Static formatters with no shared state: counts become short labels, times become relative or
 * dated text, and durations become clock strings. Server times in seconds are multiplied by 1000
 * before they reach Date, and getTimeFormatText detects seconds on its own. Dates are formatted in
 * the device's default locale and time zone.
 */
package com.drabetro.common;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of counts, dates and durations for display. Server times are Unix seconds.
 */
public class Common {

    /**
     * Milliseconds per minute, hour and day, because the differences in getTimeFormatText are in
     * milliseconds.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Counts of ten thousand and more shortened to one decimal, e.g. 12345 -> 1.2万. */
    public static String friendlyPv(long count) {
        if (count >= 100000000L) {
            // From 100,000,000 the count is shown in 亿: 150000000 gives 1.5亿. The float division
            // and %.1f round the value, so 99999 in the branch below gives 10.0万.
            return String.format(Locale.US, "%.1f亿", count / 100000000f);
        } else if (count >= 10000L) {
            return String.format(Locale.US, "%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }

    /** Unread counts above 99 show as 99+. */
    public static String messagePv(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** Two digits for clock parts, e.g. 5 -> 05. */
    public static String getCountdownNum(long num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * How long ago a time was: just now, seconds, minutes, hours or days ago, then the date; a time
     * ahead (a start to come) is its date and time. Takes milliseconds; a value small enough to be
     * seconds is read as seconds.
     */
    public static String getTimeFormatText(long time, Context context) {
        // Values below 10^11 are taken as seconds: a current time in seconds has ten digits, and
        // one in milliseconds has thirteen.
        if (time < 100000000000L) {
            time = time * 1000L;
        }
        long diff = System.currentTimeMillis() - time;
        if (diff < 0) {
            return dateTimeToStr(new Date(time), "yyyy-MM-dd HH:mm");
        } else if (diff < 10 * 1000L) {
            return context.getString(R.string.date_just);
        } else if (diff < MINUTE) {
            return context.getString(R.string.date_seconds_ago, diff / 1000L);
        } else if (diff < HOUR) {
            // Each step cuts off the remainder: a difference of 119000 ms is below HOUR and gives
            // 119000 / 60000 = 1 minute ago.
            return context.getString(R.string.date_minutes_ago, diff / MINUTE);
        } else if (diff < DAY) {
            return context.getString(R.string.date_hours_ago, diff / HOUR);
        } else if (diff < 30 * DAY) {
            return context.getString(R.string.date_days_ago, diff / DAY);
        }
        // From 30 days on, only the day is shown, without the time.
        return dateTimeToStr(new Date(time), "yyyy-MM-dd");
    }

    public static String dateTimeToStr(Date date, String pattern) {
        // A new formatter is made for each call, so calls from different threads share no
        // SimpleDateFormat state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A time in seconds in the given pattern. */
    public static String dateWithTConvertStr(long seconds, String pattern) {
        return dateTimeToStr(new Date(seconds * 1000L), pattern);
    }

    /** The day of a time in seconds, as yyyy-MM-dd. */
    public static String dateWithTConvertStrYYMMdd(long seconds) {
        return dateWithTConvertStr(seconds, "yyyy-MM-dd");
    }

    /** The start of a yyyy-MM-dd day in seconds; 0 when the text is no such day. */
    public static long LongFromCommonStr(String day) {
        try {
            // The parsed day starts at midnight in the default time zone, and dividing by 1000
            // turns it into seconds.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day).getTime() / 1000L;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A duration in milliseconds as mm:ss, or HH:mm:ss from one hour. */
    public static String timeToStr(long millis) {
        // The milliseconds are cut to whole seconds: 61999 ms shows as 01:01.
        return convertSecondsToTimeString((int) (millis / 1000L));
    }

    /** A duration in seconds as mm:ss, or HH:mm:ss from one hour. */
    public static String convertSecondsToTimeString(int seconds) {
        int hours = seconds / 3600;
        // Worked example: 3725 s gives 1 hour, 2 minutes and 5 seconds, so 01:02:05; 125 s gives
        // 02:05.
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
