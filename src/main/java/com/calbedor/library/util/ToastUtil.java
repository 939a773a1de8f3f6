/*
 * Keeps at most one Toast, made with the application context so it outlives activities. Each
 * showToast cancels the previous one first, so rapid calls show only the latest text; toasts must
 * be created on a thread with a Looper, normally the main thread.
 */
package com.calbedor.library.util;

import android.widget.Toast;

import com.calbedor.library.application.TRSApplication;

/**
 * 全局唯一的 Toast：新的提示替换正在显示的提示
 */
public class ToastUtil {
    private static ToastUtil mInstance;
    private Toast mToast;

    public static ToastUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ToastUtil();
        }
        return mInstance;
    }

    public void showToast(String text) {
        cancelToast();
        mToast = Toast.makeText(TRSApplication.app(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
