/*
 * Application class that sets up LeanCloud subclasses and video playback once per process, then
 * keeps a list of every activity that has been created and not yet destroyed. exit walks that list
 * to finish each page and can also end the process.
 */
package com.calbedor.wsapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.avos.avoscloud.AVObject;
import com.calbedor.library.application.TRSApplication;
import com.calbedor.wsapp.entity.Collect;
import com.calbedor.wsapp.entity.Comment;
import com.calbedor.wsapp.entity.TipOff;
import com.calbedor.wsapp.utils.VideoPlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：LeanCloud 子类注册，页内视频播放，记录打开的页面以便 exit 时全部关闭
 */
public class App extends TRSApplication {
    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * The cast holds only while this class is the one the app runs as; otherwise it throws
     * ClassCastException.
     */
    public static App app() {
        return (App) TRSApplication.app();
    }

    @Override
    public void onCreate() {
        // Base setup runs first so anything it prepares is ready before the registrations below.
        super.onCreate();
        // 查询 "Collect"/"Comment"/"TipOff" 得到的对象是这些子类
        AVObject.registerSubclass(Collect.class);
        AVObject.registerSubclass(Comment.class);
        AVObject.registerSubclass(TipOff.class);
        // Started once here so later pages can use it.
        VideoPlayManager.init();
        // Adds on create and removes on destroy, so the list holds exactly the activities still
        // alive.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    /**
     * 关闭所有页面退出应用；killProcess 为 true 时同时结束进程
     */
    public void exit(boolean killProcess) {
        // Loops over a copy because onActivityDestroyed removes entries from mActivities.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        if (killProcess) {
            // Runs right after the finish calls have been made.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
