/*
 * Runs as a started foreground service that posts an ongoing notification on each start command
 * and removes it when destroyed. Binding is not offered, since onBind returns null.
 */
package com.drabetro.client.ui.unimp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.drabetro.client.R;

public class DemoForeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The "demo" channel id passed here is replaced below on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "demo")
                .setAutoCancel(true);

        builder.setContentText("测试");
        builder.setContentTitle("测试");

        builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(true);
        builder.setDefaults(Notification.DEFAULT_ALL);

        //8.0以上创建通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A timestamp suffix gives each start a fresh channel id, so each such call registers
            // a new high-importance channel.
            String channelId = "channelId" + System.currentTimeMillis();
            NotificationChannel channel = new NotificationChannel(channelId,
                    "示例资讯",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);

        }
        builder.setContentIntent(null);
        // Notification id 1024 is the same on every start, so repeated starts replace the same
        // foreground notification.
        startForeground(1024, builder.build());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }
}
