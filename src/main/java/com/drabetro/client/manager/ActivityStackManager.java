/*
 * Keeps a singleton that, once registered for the application's lifecycle callbacks, lists live
 * activities in creation order and moves each one to the end when it resumes, so the last entry is
 * the current activity. Registration happens inside getInstance as soon as
 * CloudBlobApplication.mContext is set. Activities created before that are never listed. The app
 * status and the close counter are plain values that callers set and read; the callbacks do not
 * change them.
 */
package com.drabetro.client.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drabetro.client.CloudBlobApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created (followed through the application's
 * lifecycle callbacks, from the first getInstance on), the app's foreground state, and the number
 * of stacked link pages a page asked to close (closePage step).
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created on first use; getInstance is synchronized, so two threads cannot create two
     * instances.
     */
    private static ActivityStackManager instance;
    private final List<Activity> activities = new ArrayList<>();
    /**
     * The count of stacked link pages that still have to close, set by setIndex and lowered by
     * removeTag.
     */
    private int index;
    /**
     * Set from outside through setAppStatus; the lifecycle callbacks here do not update it.
     */
    private int appStatus;
    private boolean registered;

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        // Registration is retried on each getInstance until mContext exists; the registered flag
        // stops it from being done twice.
        if (!instance.registered && CloudBlobApplication.mContext != null
                && CloudBlobApplication.mContext.getApplicationContext() instanceof Application) {
            ((Application) CloudBlobApplication.mContext.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
            instance.registered = true;
        }
        return instance;
    }

    /**
     * How many link pages are still to close; each page that closes for it calls removeTag.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void removeTag() {
        // The counter never goes below 0, however many extra removeTag calls arrive.
        if (index > 0) {
            index--;
        }
    }

    /**
     * 1 foreground, 0 background.
     */
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public Activity getCurrentActivity() {
        // Returns null while nothing is listed, for example before registration.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The activity under the current one, or null.
     */
    public Activity getPreActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public void finishAllActivity() {
        // Iterates over a copy so that the list can change while activities are being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, so the later destroy callbacks of these activities find
        // nothing to remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A resumed activity is the current one.
        if (activities.remove(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
