/*
 * Inflates report_photo_dialog, wires the three option rows to one shared listener, and wires
 * cancel to a plain dismiss. In onStart the dialog window is pinned to the bottom and stretched to
 * full width. The listener dismisses first and then forwards the tapped view. The callback must be
 * set before a tap; if it is not, taps only dismiss.
 */
package com.drabetro.client.ui.report.release;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabetro.client.R;

/**
 * Bottom sheet of the report form: take a photo, pick from the album, or shoot a video. The chosen
 * row's view goes to the PhotographClickInterface, which tells them apart by id.
 */
public class ReportPhotoDialog extends DialogFragment {

    private final Context context;
    /**
     * Held only in memory; a fragment the system rebuilds through the no-arg constructor starts
     * without it.
     */
    private PhotographClickInterface photographClickInterface;

    public ReportPhotoDialog() {
        this.context = null;
    }

    public ReportPhotoDialog(Context context) {
        this.context = context;
    }

    public void setPhotographClickInterface(PhotographClickInterface photographClickInterface) {
        this.photographClickInterface = photographClickInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.report_photo_dialog, container, false);
        View.OnClickListener listener = v -> {
            // Dismissal comes before the callback, so the callback runs while the dialog is
            // already closing.
            dismiss();
            if (photographClickInterface != null) {
                photographClickInterface.onClick(v);
            }
        };
        // The three options share one listener, so the callback tells them apart by the view id:
        // photograph, selectPhoto or shootVideo.
        root.findViewById(R.id.photograph).setOnClickListener(listener);
        root.findViewById(R.id.selectPhoto).setOnClickListener(listener);
        root.findViewById(R.id.shootVideo).setOnClickListener(listener);
        root.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void onStart() {
        // The window is set up by super.onStart, so gravity and size set after that call take
        // effect.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface PhotographClickInterface {
        void onClick(View view);
    }
}
