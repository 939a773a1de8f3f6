/*
 * Shows a description given by the caller in a dialog pinned to the top edge, as wide as the
 * screen and as tall as its text.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;

/**
 * Shown at the top of the screen while the system asks for a permission: says what the
 * permission is used for. The caller closes it when the request is answered.
 */
public class PermissionDescDialog extends BaseDialog {
    private final String desc;

    public PermissionDescDialog(Context context, String desc) {
        super(context, R.style.StartDialogStyle);
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_desc);
        ((TextView) findViewById(R.id.tvDesc)).setText(desc);
        Window window = getWindow();
        // The window settings apply only when a window exists; otherwise the layout keeps its
        // defaults.
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // MATCH_PARENT width and WRAP_CONTENT height make the dialog a full-width band as tall
            // as its text.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
