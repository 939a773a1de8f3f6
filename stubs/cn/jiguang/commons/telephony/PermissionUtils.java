// Stand-in for JCore's PermissionUtils (cn.jiguang.commons.telephony), called by the app's own
// TelephonyUtils: whether the app holds the location or phone-state permission.
package cn.jiguang.commons.telephony;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasReadPhonePermission() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    private static boolean granted(String permission) {
        Context context = ContextHolder.getContext();
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
