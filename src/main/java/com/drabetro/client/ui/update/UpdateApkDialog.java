/*
 * A two-button dialog built on dialog_common. The title shows the new version and the hint shows
 * its notes; the left button cancels and the right one starts the update.
 */
package com.drabetro.client.ui.update;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.UpdateEntity;
import com.drabetro.client.download.UpdateApkManager;

/**
 * Tells that a newer version of the app is published (UpdateEntity.update), with its notes;
 * "update" downloads and installs its package, "cancel" closes the dialog.
 */
public class UpdateApkDialog extends BaseDialog {
    /**
     * Supplies version for the title, content for the notes and url for the package, and is read
     * only in onCreate.
     */
    private final UpdateEntity entity;

    public UpdateApkDialog(Activity activity, UpdateEntity entity) {
        // StartDialogStyle sets the dialog's look; the activity is its owner.
        super(activity, R.style.StartDialogStyle);
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tvTitle)).setText(getContext().getString(R.string.update_apk_title, entity.version));
        ((TextView) findViewById(R.id.tvHint)).setText(entity.content);
        ((TextView) findViewById(R.id.tvLeft)).setText(R.string.cancel);
        ((TextView) findViewById(R.id.tvRight)).setText(R.string.update_apk_ok);
        findViewById(R.id.tvLeft).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvRight).setOnClickListener(v -> {
            // The manager is created and not kept, so constructing it with the context and url is
            // the whole call. The dialog closes right after.
            new UpdateApkManager(getContext(), entity.url);
            dismiss();
        });
    }
}
