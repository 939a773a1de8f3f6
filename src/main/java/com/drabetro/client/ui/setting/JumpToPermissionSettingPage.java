/*
 * Opens the system app-details settings page for the app of the given activity.
 */
package com.drabetro.client.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where its permissions are granted or taken back.
 */
public class JumpToPermissionSettingPage {

    public static void openToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's page, and NEW_TASK lets settings open in a task of
        // its own.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
