/*
 * Shows a centered short toast whose content is the app's own inflated layout, with the message
 * set in its text view. The resource overload resolves the string and delegates to the text
 * overload.
 */
package com.drabetro.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts in the app's own look (layout/toast).
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        // The application context is used for inflating and for the toast, so the toast holds no
        // reference to the caller's activity.
        Context appContext = context.getApplicationContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.toast, null);
        ((TextView) view.findViewById(R.id.TextViewInfo)).setText(message);
        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
