/*
 * Stand-in for the CMStop library (com.cmstopcloud.librarys.utils.DialogUtils), a private module no
 * registry serves: builds dialogs for the given context.
 */
package com.cmstopcloud.librarys.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    /** A DialogUtils for this context (an activity's dialogs need that activity). */
    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    /** A spinning progress dialog with the message (none for null) that a tap outside leaves open. */
    public Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
