/*
 * Wraps a fixed layout in a dialog with the custom_dialog style. The constructor only looks up the
 * five views, and the getters hand them out, so texts, visibility and click handling all come from
 * the caller, which also shows and dismisses the dialog.
 */
package com.drabetro.cloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbedor.wsapp.R;

/**
 * A question with a title, a message and sure / cancel buttons. The caller fills the views and
 * sets the buttons' click listeners.
 */
public class SureCancelDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final View dividerView;
    private final TextView sureButton;
    private final TextView cancelButton;

    public SureCancelDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.cloud_dialog_sure_cancel);
        titleView = findViewById(R.id.cloud_dialog_title);
        messageView = findViewById(R.id.cloud_dialog_message);
        dividerView = findViewById(R.id.cloud_dialog_divider);
        sureButton = findViewById(R.id.cloud_dialog_sure);
        // No listeners are set on the buttons here; until the caller adds one, a tap on a button
        // does nothing and the dialog stays open.
        cancelButton = findViewById(R.id.cloud_dialog_cancel);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public View getDividerView() {
        return dividerView;
    }

    public TextView getSureButton() {
        return sureButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }
}
