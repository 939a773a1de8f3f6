/*
 * Clears and measures the app's cache folder and Glide's picture cache. clearCache works
 * synchronously on the calling thread, while clearGlideCache clears memory at once and the disk on
 * a new thread, then posts CacheClearSuccessEvent from the main thread. Sizes are summed
 * recursively and formatted with one decimal.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.drabetro.client.event.CacheClearSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

/**
 * The app's caches: pictures (Glide) and the cache folder.
 */
public class FileCacheUtils {

    /**
     * Empties the cache folder and the picture cache, at once (before the app restarts on another
     * site): on the main thread the pictures in memory, on any other the ones on disk.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so only the
        // part allowed on this thread is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Empties the picture cache in the background; CacheClearSuccessEvent follows.
     */
    public static void clearGlideCache(Context context) {
        // The application context keeps the background thread from holding the screen.
        Context app = context.getApplicationContext();
        Glide.get(app).clearMemory();
        new Thread(() -> {
            Glide.get(app).clearDiskCache();
            // Posted through the main looper, so subscribers hear it only after the disk cache is
            // empty.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new CacheClearSuccessEvent()));
        }).start();
    }

    /**
     * The size of the picture cache, as "12.3MB".
     */
    public static String getGlideCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : size(dir));
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles gives null for a folder that can't be read; it then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because delete fails on a folder that still has files;
            // dir itself stays.
            deleteContents(child);
            child.delete();
        }
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // Locale.US keeps the dot as decimal mark; 1536 bytes gives "1.5KB", 1023 gives
            // "1023B".
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }
}
