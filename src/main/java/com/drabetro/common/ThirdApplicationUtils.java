/*
 * Asks the package manager whether a package is installed by trying to read its info.
 */
package com.drabetro.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app (WeChat, QQ) is on the device.
 */
public class ThirdApplicationUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details, because only the lookup's success matters; a
            // missing package throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
