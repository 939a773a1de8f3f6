/*
 * Downloads an APK into the app's external files directory and guides the user to install it.
 * Construction alone starts the work: the notification manager and target path are set first, then
 * the DownloadUtil listener drives one notification. onStart creates it, onProgress updates it,
 * onFinish turns it into a tappable notification that opens the package installer, and onFailure
 * removes it. canPackageInstall is a separate check for the unknown-sources permission on Android
 * 8.0 and later.
 */
package com.drabetro.client.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.drabetro.client.R;
import com.drabetro.common.FileUtils;
import com.drabetro.common.NotificationUtils;

import java.io.File;

/**
 * 下载安装新版本 apk
 */
public class UpdateApkManager {
    private Context activity;
    private String APK_URL;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * A single notification ID is shared by the progress, finished and cancel calls, so each call
     * replaces or removes the same entry.
     */
    private final int NOTIFY_ID = 0;
    private DownloadUtil downloadUtil;
    private String saveFileName;

    public UpdateApkManager(Context activity, String ApkUrl) {
        this.activity = activity;
        this.APK_URL = ApkUrl;
        downloadUtil = new DownloadUtil();
        // The download starts immediately; after this the object acts only when the listener
        // fires.
        initUpdate();
    }

    private void initUpdate() {
        mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // This must run before downloadFile so that saveFileName is set when it is passed in.
        initNewFile();
        downloadUtil.downloadFile(APK_URL, saveFileName, new DownloadListener() {
            @Override
            public void onStart() {
                setUpNotification();
            }

            @Override
            public void onProgress(int progress) {
                Log.e("nick", "progress = " + progress);
                // Progress is drawn against a maximum of 100, so the listener's value is treated
                // as a percentage. mBuilder exists only after onStart has run.
                mBuilder.setProgress(100, progress, false);
                mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
            }

            @Override
            public void onFinish(String path) {
                installApk();
            }

            @Override
            public void onFailure(String error) {
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(NOTIFY_ID);
                }
            }
        });
    }

    private String DOWNLOAD_FOLDER_NAME = "news";
    private String DOWNLOAD_FILE_NAME = "client.apk";

    private void initNewFile() {
        String fileName = activity.getExternalFilesDir(DOWNLOAD_FOLDER_NAME) +
                File.separator + DOWNLOAD_FILE_NAME;
        File file = new File(fileName);

        // Deleting an earlier file keeps a stale APK from standing in for the new download.
        if (file.exists()) {
            file.delete();
        }

        saveFileName = file.getAbsolutePath();
    }

    private void setUpNotification() {
        String title = activity.getString(R.string.updating_background);
        mBuilder = new NotificationCompat.Builder(activity, "notification_drabetro")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(activity.getString(R.string.updating_background))
                .setProgress(100, 0, false);
        mBuilder.setTicker(title);
        // The channel is created before the first notify because Android 8.0 and later drop
        // notifications posted without a channel.
        NotificationUtils.createNotificationChannel(mNotificationManager, "notification_drabetro");
        // Only the first post alerts the user; later progress updates replace it silently, and the
        // ongoing flag keeps it from being swiped away mid-download.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    private void installApk() {
        File file = new File(saveFileName);
        // Nothing is offered for install if the downloaded file is missing.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a non-Activity context, and the read grant lets the
        // installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri = FileUtils.getSupportFileUri(activity, "com.calbedor.wsapp.fileprovider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        // Nothing is launched here: the install intent is attached to the notification and runs
        // only when the user taps it.
        if (mNotificationManager != null) {
            mBuilder.setContentTitle(activity.getString(R.string.download_finished));
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
            Notification build = mBuilder.setContentIntent(pendingIntent).build();
            // Assigning flags replaces every flag the builder set, including ongoing, so the
            // finished notification can be dismissed and clears itself when tapped.
            build.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFY_ID, build);
        }
    }

    /**
     * 适配8.0允许安装未知来源应用
     */
    public boolean canPackageInstall(Context context) {
        // Returns true below Android 8.0, where no per-app install permission exists. Otherwise it
        // returns false after sending the user to the settings screen, so callers must check again
        // once the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager()
                .canRequestPackageInstalls()) {
            requestPackageInstall(context);
            return false;
        }
        return true;
    }

    private void requestPackageInstall(Context context) {
        // Removes the progress or finished notification before the user leaves for settings.
        mNotificationManager.cancel(NOTIFY_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri settingUri = Uri.parse("package:" + context.getPackageName());
            Intent installIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    settingUri);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        }
    }
}
