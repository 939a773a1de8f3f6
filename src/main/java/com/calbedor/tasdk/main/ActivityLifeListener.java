/*
 * Counts started activities so it can tell when the app comes to the foreground, and reports each
 * page's resume and pause to TAController. Example: the app opens A (count 0 to 1, so the flag is
 * set and A's resume passes true); A opens B (A pauses, count 1 to 2, B's resume passes false, A
 * stops, 2 to 1); Home stops B (count 0); returning starts B (0 to 1) and its resume passes true
 * again.
 */
package com.calbedor.tasdk.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 自动记录页面：每个 Activity 显示时记下开始时间，离开时生成页面记录；应用回到前台时记为一次 resume
 */
public class ActivityLifeListener implements Application.ActivityLifecycleCallbacks {
    private int mStarted = 0;
    private boolean mToForeground = false;

    /**
     * Each call registers a new listener with its own counters, so calling it more than once
     * reports every page event more than once.
     */
    public static void registActivityLife(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifeListener());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the move from zero started activities to one sets the flag; the increment happens
        // in either case.
        if (mStarted++ == 0) {
            mToForeground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TAController.autoPageStartTimeRecord(mToForeground);
        // Cleared right after use so only the first resume after returning to the foreground is
        // marked.
        mToForeground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TAController.pageStopRecord();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStarted--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
