/*
 * Keeps one timestamp per interval in a static map, guarded by the class lock. Only calls that
 * pass update their own interval's entry.
 */
package com.drabetro.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards against double taps. Each interval keeps its own last passing tap, so a tap let through
 * by a short interval can still be held back by a longer one.
 */
public class Util {

    private static final int DEFAULT_INTERVAL = 500;
    private static final Map<Integer, Long> lastClickTimes = new HashMap<>();

    /** True when called again within 500 ms of the last call that passed. */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /** True when called again within the given milliseconds of the last call that passed. */
    public static synchronized boolean isFastClick(int interval) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(interval);
        // Example with interval 500 and a last pass at 1000 ms: a call at 1400 returns true and
        // leaves 1000 stored, while a call at 1500 passes and stores 1500.
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(interval, now);
        return false;
    }
}
