/*
 * Shows custom-view toasts at the bottom, center or center with offsets, with an optional error or
 * success icon. The public show entry points resolve string ids, switch to the main looper when
 * called from another thread, and hand off to the show*Toast methods. Those methods build a fresh
 * Toast through the create factories and store it in the static mToast. mToast holds the last
 * toast shown, so cancel hides only that one. The Cover methods instead reuse one Toast from
 * getInstance and swap its view.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.client.R;
import com.drabetro.client.databinding.ToastViewBinding;
import com.drabetro.common.StringUtils;

public class CustomToastUtils {
    /**
     * Style codes read by setStyle: 0 hides the icon, 1 shows the error icon, 2 the success icon,
     * and any other value also hides it.
     */
    public static final int DEFAULT_STYLE = 0;
    public static final int ERROR_STYLE = DEFAULT_STYLE + 1;
    public static final int SUCCESS_STYLE = ERROR_STYLE + 1;
    /**
     * Last toast created or shown, shared by cancel, getInstance and the Cover methods.
     */
    public static Toast mToast;

    public static void show(Context context, int stringId) {
        show(context, DEFAULT_STYLE, context.getString(stringId), false);
    }

    public static void showWithOffset(Context context, int stringId,int offsetX,int offsetY) {
        showWithOffset(context, DEFAULT_STYLE, context.getString(stringId), false,offsetX,offsetY);
    }

    public static void show(Context context, int style, int stringId) {
        show(context, style, context.getString(stringId), false);
    }

    public static void show(Context context,int style, int stringId,int offsetX,int offsetY) {
        showWithOffset(context, style, context.getString(stringId), false,offsetX,offsetY);
    }

    public static void show(Context context, int style, String msg, boolean center) {
        // Toasts are built and shown on the main thread. From any other thread the message is
        // posted to the main looper as a ToastRunnable, which always uses the bottom layout, so
        // center has no effect there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (center) {
                showCenterScreenToast(context.getApplicationContext(), style, msg);
            } else {
                showToast(context.getApplicationContext(), style, msg);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(context.getApplicationContext(), style, msg));
        }
    }

    public static void showWithOffset(Context context, int style, String msg, boolean center,int offsetX,int offsetY) {
        // Offsets take effect only on the main thread with center true; in every other case this
        // behaves like show and the offsets are dropped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (center) {
                showCenterScreenToastwithOffset(context.getApplicationContext(), style, msg,offsetX,offsetY);
            } else {
                showToast(context.getApplicationContext(), style, msg);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(context.getApplicationContext(), style, msg));
        }
    }

    public static void show(Context context, String msg) {
        show(context, DEFAULT_STYLE, msg, false);
    }

    public static void showCenterScreen(Context context, int stringId) {
        showCenterScreen(context, context.getString(stringId));
    }

    public static void showCenterScreen(Context context, String msg) {
        show(context, DEFAULT_STYLE, msg, true);
    }

    public static void showCenterScreenToast(Context context, int style, String msg) {
        // A null context or empty message shows nothing and leaves mToast unchanged.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        mToast = createCenterToast(context, style, msg);
        mToast.show();
    }

    public static void showCenterScreenToastwithOffset(Context context, int style, String msg,int offsetX,int offsetY) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        mToast = createCenterToastwithOffset(context, style, msg, offsetX,offsetY);
        mToast.show();
    }

    public static Toast getInstance(Context context) {
        // Creates a shared Toast only when none exists; after any show call mToast may already be
        // a toast built by a create method, and the Cover methods then reconfigure that one.
        if (mToast == null) {
            synchronized (CustomToastUtils.class) {
                if (mToast == null) {
                    mToast = new Toast(context);
                }
            }
        }
        return mToast;
    }

    public static void showCenterToastCover(Context context, String msg) {
        // Inflates a fresh view on each call but reuses the shared Toast, replacing its view,
        // gravity and duration before showing it; empty messages are ignored.
        if (!StringUtils.isEmpty(msg)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View toastLayout = inflater.inflate(R.layout.toast_view, null);
            TextView mTextView = toastLayout.findViewById(R.id.textView);
            mTextView.setText(msg);
            mToast = getInstance(context.getApplicationContext());
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(toastLayout);
            mToast.show();
        }
    }

    public static void showIconToastCover(Context context, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Same flow as showCenterToastCover, but with the toast_icon_view layout.
            View toastLayout = inflater.inflate(R.layout.toast_icon_view, null);
            TextView mTextView = toastLayout.findViewById(R.id.textView);
            mTextView.setText(msg);
            mToast = getInstance(context.getApplicationContext());
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(toastLayout);
            mToast.show();
        }
    }

    public static void showToast(Context context, int style, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        mToast = createToast(context, style, msg);
        mToast.show();
    }

    public static Toast createToast(Context context, int style, String msg) {
        Toast toast;
        toast = new Toast(context);
        // A new Toast and view binding are made on each call, so every toast carries its own text
        // and icon state.
        ToastViewBinding binding = ToastViewBinding.inflate(LayoutInflater.from(context));
        LinearLayout root = binding.getRoot();
        // An empty message leaves the layout's default text; calls routed through showToast never
        // reach here with one.
        if (!TextUtils.isEmpty(msg)) {
            binding.textView.setText(msg);
        }
        //确定样式
        setStyle(style, binding.ivHint);
        toast.setView(root);
        // Bottom-centered, raised 117 pixels from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 117);
        return toast;
    }

    public static Toast createCenterToast(Context context, int style, String msg) {
        Toast toast;
        toast = new Toast(context);
        ToastViewBinding binding = ToastViewBinding.inflate(LayoutInflater.from(context));
        LinearLayout root = binding.getRoot();
        if (!TextUtils.isEmpty(msg)) {
            binding.textView.setText(msg);
        }
        //确定样式
        setStyle(style, binding.ivHint);
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static Toast createCenterToastwithOffset(Context context, int style, String msg,int offsetX,int offsetY) {
        Toast toast;
        toast = new Toast(context);
        ToastViewBinding binding = ToastViewBinding.inflate(LayoutInflater.from(context));
        LinearLayout root = binding.getRoot();
        if (!TextUtils.isEmpty(msg)) {
            binding.textView.setText(msg);
        }
        //确定样式
        setStyle(style, binding.ivHint);
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, offsetX, offsetY);
        return toast;
    }

    private static void setStyle(int style, ImageView ivHint) {
        // Visibility is set first; the default branch then hides the icon for DEFAULT_STYLE or any
        // unknown style.
        ivHint.setVisibility(View.VISIBLE);
        switch (style) {
            case ERROR_STYLE:
                ivHint.setImageResource(R.mipmap.error_circle);
                break;
            case SUCCESS_STYLE:
                ivHint.setImageResource(R.mipmap.check_circle);
                break;
            default:
                ivHint.setVisibility(View.GONE);
                break;
        }
    }

    public static void cancel() {
        // Cancels only the most recent toast held in mToast; earlier toasts that it replaced are
        // not touched.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Carries the arguments to the main thread; the stored context is the application context
     * supplied by show and showWithOffset.
     */
    private static class ToastRunnable implements Runnable {
        private String msg;
        private Context context;
        private int style;

        private ToastRunnable(Context context, int style, String msg) {
            this.msg = msg;
            this.context = context;
            this.style = style;
        }

        @Override
        public void run() {
            // Runs on the main looper and always takes the bottom-toast path.
            CustomToastUtils.showToast(context, style, msg);
        }
    }
}
