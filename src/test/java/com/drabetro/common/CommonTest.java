/*
 * Checks Common's relative time text, date conversion and shortening of counts and durations.
 * Times are taken from the current clock, so each value sits well inside its bucket.
 */
package com.drabetro.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void timeAgoAcceptsSecondsAndMilliseconds() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        String fiveMinutes = context.getString(R.string.date_minutes_ago, 5);
        // Given in milliseconds, a moment 5 minutes and 500 ms ago reads as 5 minutes ago.
        assertEquals(fiveMinutes, Common.getTimeFormatText(now - 5 * 60 * 1000L - 500, context));
        // The same moment given in seconds, one second earlier, reads the same, so both units are
        // accepted.
        assertEquals(fiveMinutes, Common.getTimeFormatText((now - 5 * 60 * 1000L) / 1000L - 1, context));
        // The current time, in seconds, reads as just now.
        assertEquals(context.getString(R.string.date_just), Common.getTimeFormatText(now / 1000L, context));
    }

    /** A trailer's start, a day ahead, is its date and time. */
    @Test
    public void aTimeAheadIsItsDateAndTime() {
        // 90000 s is 25 hours ahead, which is past any relative wording.
        long begin = System.currentTimeMillis() / 1000L + 90000;
        assertEquals(Common.dateWithTConvertStr(begin, "yyyy-MM-dd HH:mm"), Common.getTimeFormatText(begin, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aDayFoundInTheListLoadsFromItsStart() {
        // LongFromCommonStr returns seconds. Adding 15 * 3600 moves to 15:00 of that day, and the
        // day still reads back unchanged.
        long publishAt = Common.LongFromCommonStr("2024-03-05") + 15 * 3600;
        assertEquals("2024-03-05", Common.dateWithTConvertStrYYMMdd(publishAt));
        // The next day starts exactly 86400 s later.
        assertEquals(Common.LongFromCommonStr("2024-03-06"), Common.LongFromCommonStr("2024-03-05") + 24 * 60 * 60);
    }

    @Test
    public void countsAndDurationsAreShortened() {
        // 9999 stays as it is; 12345 becomes 1.2 with the ten-thousand unit; 100 is capped at 99+;
        // 65000 ms is 01:05; 3661 s is 01:01:01.
        assertEquals("9999", Common.friendlyPv(9999));
        assertEquals("1.2万", Common.friendlyPv(12345));
        assertEquals("99+", Common.messagePv(100));
        assertEquals("01:05", Common.timeToStr(65_000));
        assertEquals("01:01:01", Common.convertSecondsToTimeString(3661));
    }
}
