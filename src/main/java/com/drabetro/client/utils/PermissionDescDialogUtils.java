/*
 * Lazily created singleton that shows permission explanation dialogs and picks which image
 * permission to request for the running Android version.
 */
package com.drabetro.client.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.drabetro.client.ui.dialog.PermissionDescDialog;

public class PermissionDescDialogUtils {
    private static PermissionDescDialogUtils INSTANCE;

    private PermissionDescDialogUtils() {
    }

    public static PermissionDescDialogUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (PermissionDescDialogUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PermissionDescDialogUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Holds the dialog shown last; showing another one replaces this reference without dismissing
     * the earlier dialog.
     */
    private PermissionDescDialog mPermissionDescDialog;
    public void showPermissionDescDialog(Context context,String desc){
        mPermissionDescDialog = new PermissionDescDialog(context,desc);
        mPermissionDescDialog.show();
    }
    public void cancelPermissionDescDialog(){
        // Does nothing unless the held dialog is currently showing; the reference is cleared only
        // after cancelling.
        if (mPermissionDescDialog !=null && mPermissionDescDialog.isShowing()){
            mPermissionDescDialog.cancel();
            mPermissionDescDialog = null;
        }
    }

    public static String getImageWritePermission() {
        // API level 33 is Android 13, where image access uses the granular READ_MEDIA_IMAGES;
        // older releases fall back to WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }

        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
