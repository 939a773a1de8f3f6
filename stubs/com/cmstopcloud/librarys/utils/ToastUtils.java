/*
 * Stand-in for the CMStop library (com.cmstopcloud.librarys.utils.ToastUtils), a private module no
 * registry serves.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
