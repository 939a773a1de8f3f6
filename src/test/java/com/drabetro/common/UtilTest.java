/*
 * Checks Util.isFastClick's per-interval timing. Each interval keeps its own last-click time, so a
 * call with one interval never holds back a call with another.
 */
package com.drabetro.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

    @Test
    public void eachIntervalHoldsBackOnlyItsOwnRepeats() throws InterruptedException {
        // The first call for each interval passes, and an immediate second call with 100 ms is
        // held back.
        assertFalse(Util.isFastClick(100));
        assertFalse(Util.isFastClick());
        assertTrue(Util.isFastClick(100));
        // 150 ms is past the 100 ms interval but still under 500 ms.
        Thread.sleep(150);
        // Let through by the short interval, still held back by the default 500 ms.
        assertFalse(Util.isFastClick(100));
        assertTrue(Util.isFastClick());
    }
}
