/*
 * Builds dialogs on whatever context was passed to getInstance last, through one shared instance.
 * The progress dialog is plain views in a Dialog; the alert dialog takes over its buttons' clicks
 * once shown, so with a listener a click no longer closes it by itself. Both methods return the
 * dialog unshown.
 */
package com.drabetro.client.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress and alert dialogs on the given screen.
 */
public class DialogUtils {

    /**
     * Lives for the process and holds the context it was last given, which may be an activity.
     */
    private static DialogUtils instance;
    private Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * The dialogs are built on the context passed last, so pass the screen that shows them.
     */
    public static DialogUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DialogUtils(context);
        }
        // Overwritten on every call, so a dialog built after another screen called getInstance
        // uses that screen.
        instance.context = context;
        return instance;
    }

    /**
     * A spinner with an optional message; not cancelable by touching outside. The caller shows it.
     */
    public Dialog createProgressDialog(String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp in pixels; at a density of 3 that is 72 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * An alert with title, message and up to two buttons; a null text leaves its button out.
     */
    public Dialog createAlertDialog(String title, String message, String positive, String negative,
                                    OnAlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positive != null) {
            // The null handler is replaced in the show listener, since the button views are only
            // there once the dialog is shown.
            builder.setPositiveButton(positive, null);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                // A listener on the button view takes over from the dialog's own handling, which
                // dismisses after a click; with a listener, the listener decides whether to
                // dismiss.
                positiveButton.setOnClickListener(v -> {
                    if (listener != null) listener.onPositiveClick(dialog, v);
                    else dialog.dismiss();
                });
            }
            View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setOnClickListener(v -> {
                    if (listener != null) listener.onNegativeClick(dialog, v);
                    else dialog.dismiss();
                });
            }
        });
        return dialog;
    }

    public interface OnAlertDialogListener {
        void onPositiveClick(Dialog alertDialog, View target);

        void onNegativeClick(Dialog alertDialog, View target);
    }
}
