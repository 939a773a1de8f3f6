/*
 * Screen for changing the signed-in user's avatar, with links to a separate editor for nickname
 * and signature. A presenter fetches the profile when the view is set up and again on each resume,
 * and onGetUserInfoResult fills the views. Tapping the avatar row opens a camera or album choice;
 * onOption builds the matching intent, and hasPermission either allows launching at once or
 * requests the permission, after which onPermissionsGranted launches the stored intent. The picked
 * image's Uri is uploaded, and the returned file key is sent through the presenter, whose onResult
 * shows the new avatar and writes it into the saved account. isTakePhoto and filePath link the
 * choice to the later result and survive recreation through the saved state.
 */
package com.drabetro.client.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivityUserInfoBinding;
import com.drabetro.client.manager.UploadAvatarService;
import com.drabetro.client.ui.dialog.CameraAlbumDialog;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.FileUtils;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 更换头像，昵称和签名
 */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> implements
        UserInfoContract.IUserInfoView, EasyPermissions.PermissionCallbacks, CameraAlbumDialog.OnOptionClick {

    /**
     * Last profile from the presenter; null until the first result, so the row listeners treat
     * null as "not under review".
     */
    private UserInfo userInfo;
    private UserInfoPresent present;
    private Dialog dialog;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Kept so that onPermissionsGranted can launch the same intent that onOption built before
     * asking for permission.
     */
    private Intent intent;
    /**
     * File key returned by the upload; it is sent to the presenter and then shown and saved in
     * onResult.
     */
    private String avatar;
    private CameraAlbumDialog cameraAlbumDialog;
    /**
     * Set in onOption and read by the result callback and the settings dialog, so it must describe
     * the most recent choice.
     */
    private boolean isTakePhoto;
    /**
     * Output path given to the camera in geCameraIntent; the result callback rebuilds the Uri from
     * it.
     */
    private String filePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera result can reach a recreated screen; it needs the choice and the file from
        // before.
        if (savedInstanceState != null) {
            isTakePhoto = savedInstanceState.getBoolean("isTakePhoto");
            filePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTakePhoto", isTakePhoto);
        outState.putString("filePath", filePath);
    }

    @Override
    protected void initData() {
        // The presenter observes this activity's lifecycle and gets this view attached before
        // afterInitView calls getUserinfo on it.
        present = new UserInfoPresent(activity);
        getLifecycle().addObserver(present);
        present.attachView(this);

        dialog = DialogUtils.getInstance(activity).createProgressDialog("");
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.edit_info);

        viewBinding.rlNickname.setOnClickListener(v -> {
            if (userInfo != null && userInfo.aliasReviewing) {
                CustomToastUtils.show(activity, R.string.nickname_reviewing);
            } else {
                startEditActivity(true);
            }
        });

        viewBinding.rlAutograph.setOnClickListener(v -> {
            if (userInfo != null && userInfo.signReviewing) {
                CustomToastUtils.show(activity, R.string.sign_reviewing);
            } else {
                startEditActivity(false);
            }
        });

        // Only RESULT_OK is handled, so a cancelled camera or picker uploads nothing.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Uri uri;
                if (isTakePhoto) {
                    //拍照
                    File file = new File(filePath);
                    // The camera returns no data Uri here, because the image went to filePath; the
                    // same provider authority as in geCameraIntent yields a Uri for that file.
                    uri = FileUtils.getSupportFileUri(activity, "com.calbedor.wsapp.fileprovider", file);
                } else {
                    //选择相册
                    uri = result.getData().getData();
                }
                uploadImage(uri);
            }
        });

        viewBinding.rlHeadPortrait.setOnClickListener(v -> {
            if (userInfo != null && userInfo.avatarReviewing) {
                CustomToastUtils.show(activity, R.string.avatar_reviewing);
            } else {
                cameraAlbumDialog = new CameraAlbumDialog(activity);
                cameraAlbumDialog.setOptionClick(this);
                cameraAlbumDialog.show();
            }
        });

        present.getUserinfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the description dialog that hasPermission opened, then lets EasyPermissions route
        // the outcome to the granted or denied callback.
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Launches whatever onOption last stored, with no check of the request code.
        launcher.launch(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial does nothing,
        // and the user can tap the row again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle(isTakePhoto ? getString(R.string.camera_permission) : getString(R.string.read_write_permission))
                    .setRationale(isTakePhoto ? getString(R.string.txt_permission_camera) : getString(R.string.txt_permission_storage))
                    .build()
                    .show();
        }
    }

    private void uploadImage(Uri uri) {
        // Loading shows at beginUpload and is hidden here only on failure; on success
        // updateUserInfo continues the flow.
        UploadAvatarService.getInstance(activity).resumeUpload(uri, new UploadAvatarService.UploadCallback() {
            @Override
            public void onProgressUpdate(int percent) {
                Log.e("", "");
            }

            @Override
            public void uploadFinished(String fileKey) {
                avatar = fileKey;
                updateUserInfo();
            }

            @Override
            public void uploadFailed() {
                CustomToastUtils.show(activity, R.string.upload_fail);
                hideLoading();
            }

            @Override
            public void beginUpload() {
                showLoading();
            }
        });
    }

    private void updateUserInfo() {
        // Only the middle argument carries a value, so just the avatar is sent for change.
        present.editUserinfo(null, avatar, null);
    }

    private void startEditActivity(boolean isNickname) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        // Tells the editor whether to edit the nickname (true) or the signature (false).
        intent.putExtra("isNickname", isNickname);
        AnimationUtil.setActivityAnimation(activity, intent, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the profile each time the screen returns, so changes saved in the editor show up
        // here.
        present.getUserinfo();
    }

    private void showUserInfo() {
        // When signed out the views keep their current content; userInfo cannot be null here
        // because onGetUserInfoResult drops null results.
        if (!AccountUtils.isLogin(activity)) {
            return;
        }
        viewBinding.tvNickname.setText(userInfo.alias);
        viewBinding.tvAutograph.setText(userInfo.sign);
        Glide.with(activity).load(userInfo.avatar).placeholder(R.mipmap.default_user_icon).into(viewBinding.ivHeadPortrait);
    }

    @Override
    public void onResult(boolean isSuccess, boolean needUpdate) {
        if (isSuccess) {
            // When needUpdate is true the profile is fetched again; otherwise the avatar is shown
            // from the uploaded key and copied into the stored account without another fetch.
            if (needUpdate) {
                present.getUserinfo();
            } else {
                Glide.with(activity).load(avatar).placeholder(R.mipmap.default_user_icon).into(viewBinding.ivHeadPortrait);
                UserInfo userInfo = AccountUtils.getUserInfo(activity);
                userInfo.avatar = avatar;
                AccountUtils.saveUserInfo(activity, userInfo);
            }
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }

    @Override
    public void onGetUserInfoResult(UserInfo userInfo) {
        if (userInfo == null) return;
        this.userInfo = userInfo;
        showUserInfo();
    }

    @Override
    public void showLoading() {
        // Skips show when the dialog is already open, so beginUpload can fire repeatedly without
        // stacking.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onOption(int option) {
        // Option 1 picks from the album and 0 opens the camera; any other value returns without
        // touching intent or isTakePhoto.
        if (option == 1) {//相册
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            isTakePhoto = false;
        } else if (option == 0) {//相机
            intent = geCameraIntent();
            isTakePhoto = true;
        } else {
            return;
        }

        if (intent != null && launcher != null) {
            // When the permission is missing, hasPermission starts the request and returns false,
            // so the launch waits for onPermissionsGranted.
            if (hasPermission(option == 0)) {
                launcher.launch(intent);
            }
        }
    }

    /**
     * 判断读写权限或者相机权限
     *
     * @param cameraPermission true 判断相机权限，否则判断读写权限
     */
    private boolean hasPermission(boolean cameraPermission) {
        // The camera needs CAMERA and the album needs the image permission from
        // PermissionDescDialogUtils; the same flag also picks the description text and the request
        // rationale.
        if (!EasyPermissions.hasPermissions(activity, cameraPermission ? Manifest.permission.CAMERA :
                PermissionDescDialogUtils.getImageWritePermission())) {
            String permissionDesc = activity.getString(cameraPermission ? R.string.txt_permission_camera : R.string.txt_permission_storage);
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, permissionDesc);
            EasyPermissions.requestPermissions(activity, activity.getString(cameraPermission ? R.string.camera_permission :
                            R.string.read_write_permission),
                    1000,
                    cameraPermission ? Manifest.permission.CAMERA : PermissionDescDialogUtils.getImageWritePermission());
            // False means a request is pending under code 1000, not that it was refused.
            return false;
        }
        return true;
    }

    private Intent geCameraIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);// 设置Action为拍照
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The file name is the current time in milliseconds, as in "<cache dir>/<millis>.png", so
        // each shot gets a new file; setting filePath here is why it has to be saved across
        // recreation.
        filePath = getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
        File file = new File(filePath);
        // Lets the camera app read the content Uri passed in EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getSupportFileUri(activity, "com.calbedor.wsapp.fileprovider", file));
        return intent;
    }
}
