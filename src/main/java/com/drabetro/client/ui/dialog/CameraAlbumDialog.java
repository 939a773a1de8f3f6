/*
 * Shows a bottom sheet that offers either camera and album, or only save, with a cancel row in
 * both cases. The caller configures it through chained setters before it is shown. onCreate
 * inflates the layout, stretches the window to the full screen width, anchors it to the bottom and
 * wires the buttons. Each button reports one of the OPTION_ constants to an optional listener and
 * closes the dialog.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.CameraAlbumDialogBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;

public class CameraAlbumDialog extends BaseDialog {
    /**
     * These codes are passed to OnOptionClick.onOption; cancel is the only negative one.
     */
    public static final int OPTION_CAMERA = 0;
    public static final int OPTION_ALBUM = 1;
    public static final int OPTION_SAVE = 2;
    public static final int OPTION_CANCEL = -1;
    private CameraAlbumDialogBinding binding;
    private Context context;
    private OnOptionClick optionClick;
    /**
     * This flag is read only in initView, which runs from onCreate, so it must be set before the
     * dialog is first shown.
     */
    private boolean isOnlySave;

    public CameraAlbumDialog setOptionClick(OnOptionClick optionClick) {
        this.optionClick = optionClick;
        return this;
    }

    public CameraAlbumDialog setOnlySave(boolean onlySave) {
        isOnlySave = onlySave;
        return this;
    }

    public CameraAlbumDialog(@NonNull Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    public CameraAlbumDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraAlbumDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        // Back presses and outside touches never close the dialog, so one of the buttons is the
        // only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // The window attributes are edited and then written back with setAttributes so the
        // full-width change takes effect.
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setWindowAnimations(R.style.BottomStyle);
        window.setGravity(Gravity.BOTTOM);
        attributes.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        // Save mode and camera/album mode are exclusive: exactly one of the two sets is visible.
        if (isOnlySave) {
            binding.tvSave.setVisibility(View.VISIBLE);
            binding.tvAlbum.setVisibility(View.GONE);
            binding.tvCamera.setVisibility(View.GONE);
        } else {
            binding.tvSave.setVisibility(View.GONE);
            binding.tvAlbum.setVisibility(View.VISIBLE);
            binding.tvCamera.setVisibility(View.VISIBLE);
        }

        int margin = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(context, binding.llCameraAlbumDialog,
                0, R.color.primaryBackground, R.color.primaryBackground, margin, margin, 0, 0, 0);
        // For cancel and save, the listener runs before the dialog is cancelled.
        binding.tvCancel.setOnClickListener(v -> {
            if (optionClick != null) {
                optionClick.onOption(OPTION_CANCEL);
            }
            cancel();
        });
        binding.tvSave.setOnClickListener(v -> {
            if (optionClick != null) {
                optionClick.onOption(OPTION_SAVE);
            }
            cancel();
        });
        // For album and camera, the dialog is cancelled first and the listener runs afterwards.
        binding.tvAlbum.setOnClickListener(v -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_ALBUM);
            }
        });
        binding.tvCamera.setOnClickListener(v -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_CAMERA);
            }
        });
    }

    /**
     * The option argument is always one of the OPTION_ constants above.
     */
    public interface OnOptionClick {
        void onOption(int option);
    }

}
