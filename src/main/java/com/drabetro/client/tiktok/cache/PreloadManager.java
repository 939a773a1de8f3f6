/*
 * Keeps one process-wide registry that maps video URLs to their list positions, plus a paused flag
 * that the scrolling code sets and clears.
 */
package com.drabetro.client.tiktok.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The short videos around the one playing, by list position. No video cache is built into the
 * app, so nothing is fetched ahead and getPlayUrl plays each video from its own address; the
 * tasks are only kept and paused/resumed with the scrolling.
 */
public class PreloadManager {

    /**
     * The single instance, created lazily under the class lock in getInstance.
     */
    private static PreloadManager instance;
    /**
     * Insertion order is kept; adding a URL again replaces its position without moving it in that
     * order.
     */
    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    private boolean paused;

    private PreloadManager(Context context) {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is handed on, so no Activity is tied to the singleton's
            // lifetime.
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        // Null URLs are ignored rather than stored as a key.
        if (url != null) {
            tasks.put(url, position);
        }
    }

    public void removePreloadTask(String url) {
        tasks.remove(url);
    }

    public void removeAllPreloadTask() {
        tasks.clear();
    }

    /**
     * While the user scrolls, preloading waits.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
    }

    public void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
    }

    public String getPlayUrl(String url) {
        return url;
    }
}
