/*
 * Tracks every activity's lifecycle state through the application's own lifecycle callbacks. When
 * Robolectric terminates the application, it brings each still-open activity down through the
 * remaining steps, newest first, and then detaches its window. Only the callbacks write the state
 * map, so the pause and stop calls in onTerminate move each activity on to the next state it
 * checks.
 */
package com.drabetro.client;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application of the tests: Robolectric runs a class named Test + the manifest's application
 * in its place, and terminates it at the end of each test. The screens the test left open are
 * closed then, as the system closes them: paused, stopped, destroyed, their windows removed. All
 * tests share one main thread; a window left on it is laid out again when a request of the ended
 * test is answered late, which can be in the set-up of the next test, before it has an application.
 */
public class TestCloudBlobApplication extends CloudBlobApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * States are ordered: an activity's value is the furthest step it is up to, and it leaves the
     * map when destroyed.
     */
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    /** The open screens, in the order they were created, and how far each is up. */
    private final Map<Activity, Integer> screens = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onTerminate() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Works on a copy because each destroy below removes its activity from screens, through
        // onActivityDestroyed, while the loop is still running; walking the copy backwards closes
        // the newest screen first.
        List<Activity> open = new ArrayList<>(screens.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (screens.get(activity) == RESUMED) {
                instrumentation.callActivityOnPause(activity);
            }
            // This is not an else-if: pausing a resumed activity sets it to STARTED through
            // onActivityPaused, so this check then stops it too. Example: RESUMED, then pause
            // gives STARTED, stop gives CREATED, then destroy.
            if (screens.get(activity) == STARTED) {
                instrumentation.callActivityOnStop(activity);
            }
            instrumentation.callActivityOnDestroy(activity);
            View window = activity.getWindow().peekDecorView();
            // Only a decor view that is still attached is removed; removeViewImmediate detaches it
            // at once, so no later layout pass reaches the closed screen.
            if (window != null && window.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(window);
            }
        }
        super.onTerminate();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        screens.put(activity, CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        screens.put(activity, STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        screens.put(activity, RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        screens.put(activity, STARTED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        screens.put(activity, CREATED);
    }

    /**
     * Saving state doesn't change how far a screen is up, so nothing is recorded.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        screens.remove(activity);
    }
}
