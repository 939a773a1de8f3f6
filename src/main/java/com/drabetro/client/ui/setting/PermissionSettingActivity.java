/*
 * Permission screen showing five access types (storage, microphone, camera, overlay window and
 * location), each with a status label, plus an entry to withdraw privacy consent. Every onResume
 * re-reads each grant into the has* flags and labels, so the screen is current after the user
 * returns from system settings. Tapping a granted row opens the system permission page directly,
 * while tapping an ungranted row first shows an explanation dialog whose confirm button opens the
 * same page. Withdrawing privacy clears the stored "user_agreement" flag, closes every activity
 * and ends the process.
 */
package com.drabetro.client.ui.setting;

import android.Manifest;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityPermissionSettingBinding;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.SharedPreferencesHelper;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应用权限
 */
public class PermissionSettingActivity extends BaseActivity<ActivityPermissionSettingBinding> {

    /**
     * Type codes handed to showHint; they are used here only as switch keys to pick the
     * description text.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 1;
    private static final int PERMISSION_RECORD_AUDIO = 2;
    private static final int PERMISSION_CAMERA = 3;
    private static final int PERMISSION_FLOAT_WINDOW = 4;
    private static final int PERMISSION_LOCATION = 5;
    /**
     * Flags refreshed by initSetting on each resume and read by the row click handlers, so they
     * reflect the grants at the last resume.
     */
    private boolean hasStoragePermission;
    private boolean hasMicrophonePermission;
    private boolean hasCameraPermission;
    private boolean hasFloatWindowPermission;
    private boolean hasLocationPermission;

    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fiveLevelsBackground));
        viewBinding.titleView.setTitle(R.string.permission_setting);
        // Granted leads straight to system settings, where the user can revoke the permission; not
        // granted leads to the explanation dialog first.
        viewBinding.llSettingStoragePermission.setOnClickListener(view -> {
            if (hasStoragePermission) {
                JumpToPermissionSettingPage.openToSetting(activity);
            } else {
                showHint(PERMISSION_WRITE_EXTERNAL_STORAGE);
            }
        });
        viewBinding.llSettingCameraPermission.setOnClickListener(view -> {
            if (hasCameraPermission) {
                JumpToPermissionSettingPage.openToSetting(activity);
            } else {
                showHint(PERMISSION_CAMERA);
            }
        });
        viewBinding.llSettingMicrophonePermission.setOnClickListener(view -> {
            if (hasMicrophonePermission) {
                JumpToPermissionSettingPage.openToSetting(activity);
            } else {
                showHint(PERMISSION_RECORD_AUDIO);
            }
        });
        viewBinding.llSettingFloatWindowPermission.setOnClickListener(view -> {
            if (hasFloatWindowPermission) {
                JumpToPermissionSettingPage.openToSetting(activity);
            } else {
                showHint(PERMISSION_FLOAT_WINDOW);
            }
        });
        viewBinding.llSettingLocationPermission.setOnClickListener(view -> {
            if (hasLocationPermission) {
                JumpToPermissionSettingPage.openToSetting(activity);
            } else {
                showHint(PERMISSION_LOCATION);
            }
        });
        viewBinding.llSettingWithdrawPrivacy.setOnClickListener(view -> {
            // On confirm, the "user_agreement" preference is written first. Then this activity and
            // every stacked activity are finished, and finally the process is killed and the VM
            // exits.
            CommonDialog dialog = new CommonDialog(activity).setTitle(getString(R.string.withdraw_privacy)).setTitleTextSize(16).setLeftText(getString(R.string.cancel)).setRightText(getString(R.string.confirm2)).setCommonDialogClickListener(() -> {
                SharedPreferencesHelper.getInstance(activity).saveKey("user_agreement", false);
                activity.finish();
                ActivityStackManager.getInstance().finishAllActivity();
                Process.killProcess(Process.myPid());
                System.exit(0);
            });
            dialog.setHint(getString(R.string.withdraw_privacy_dialog_title));
            dialog.show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Grants are re-checked on every resume because the user may have changed them in system
        // settings and come back.
        initSetting();
    }

    /**
     * 初始化权限开关状态
     */
    private void initSetting() {
        // Storage uses whatever permission list PermissionDescDialogUtils.getImageWritePermission
        // returns. EasyPermissions.hasPermissions is true only when every listed permission is
        // granted.
        hasStoragePermission = EasyPermissions.hasPermissions(activity, PermissionDescDialogUtils.getImageWritePermission());
        hasMicrophonePermission = EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO);
        hasCameraPermission = EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA);
        hasLocationPermission = EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // The overlay window is not a runtime permission, so Settings.canDrawOverlays is used
        // instead of EasyPermissions.
        hasFloatWindowPermission = Settings.canDrawOverlays(PermissionSettingActivity.this);

        // Each label shows "opened" when the matching flag is true and "to_set" otherwise.
        if (hasCameraPermission) {
            viewBinding.tvCameraOperator.setText(R.string.opened);
        } else {
            viewBinding.tvCameraOperator.setText(R.string.to_set);
        }
        if (hasMicrophonePermission) {
            viewBinding.tvMicrophoneOperator.setText(R.string.opened);
        } else {
            viewBinding.tvMicrophoneOperator.setText(R.string.to_set);
        }
        if (hasStoragePermission) {
            viewBinding.tvStorageOperator.setText(R.string.opened);
        } else {
            viewBinding.tvStorageOperator.setText(R.string.to_set);
        }
        if (hasFloatWindowPermission) {
            viewBinding.tvFloatWindowOperator.setText(R.string.opened);
        } else {
            viewBinding.tvFloatWindowOperator.setText(R.string.to_set);
        }
        if (hasLocationPermission) {
            viewBinding.tvLocationOperator.setText(R.string.opened);
        } else {
            viewBinding.tvLocationOperator.setText(R.string.to_set);
        }
    }

    /**
     * @param type one of the PERMISSION_* constants
     */
    private void showHint(int type) {
        // The dialog's agree button opens the same system settings page that a granted row opens.
        CommonDialog dialog = new CommonDialog(activity).setTitle(getString(R.string.permission_instructions)).setTitleTextSize(16).setLeftText(getString(R.string.refuse)).setRightText(getString(R.string.agree)).setCommonDialogClickListener(() -> JumpToPermissionSettingPage.openToSetting(activity));
        String msg = "";
        // Picks the description text for the tapped row; a type that matches no case keeps the
        // initial msg.
        switch (type) {
            case PERMISSION_CAMERA:
                msg = getString(R.string.camera_permission_desc);
                break;
            case PERMISSION_WRITE_EXTERNAL_STORAGE:
                msg = getString(R.string.storage_space_permission_desc);
                break;
            case PERMISSION_RECORD_AUDIO:
                msg = getString(R.string.microphone_permission_desc);
                break;
            case PERMISSION_FLOAT_WINDOW:
                msg = getString(R.string.float_window_permission_desc);
                break;
            case PERMISSION_LOCATION:
                msg = getString(R.string.location_permission_desc);
                break;
            default:
                break;
        }
        dialog.setHint(msg);
        dialog.show();
    }
}
