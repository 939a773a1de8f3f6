/*
 * Creates a low-importance notification channel whose name is its id; before Android 8 the call
 * does nothing, because channels do not exist there.
 */
package com.drabetro.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Notification channels (needed from Android 8).
 */
public class NotificationUtils {

    public static void createNotificationChannel(NotificationManager manager, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
    }
}
