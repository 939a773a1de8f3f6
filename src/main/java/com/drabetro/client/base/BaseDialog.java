/*
 * Thin Dialog base whose constructor passes the context and theme resource id unchanged to Dialog.
 */
package com.drabetro.client.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs; each passes its theme.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
