/*
 * Lets a web page get one image from either the camera or the gallery, uploads it, and reports the
 * outcome to the page's JavaScript callback. The constructor registers a result launcher on the
 * fragment, otherwise on the activity. invoke stores the callback and WebView, then shows a
 * CameraAlbumDialog. The user's choice there sets the intent and the isTakePhoto flag, and for the
 * camera also filePath, before the picker starts. The result handler reads that flag to take the
 * image either from the saved file or from the returned data, and uploadImage replies with the URL
 * or a failure message. All this state lives in fields that the latest invoke overwrites.
 */
package com.drabetro.client.event.invoker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.manager.UploadService;
import com.drabetro.client.ui.dialog.CameraAlbumDialog;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.FileUtils;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照或从相册选择图片并上传
 */
public class JsSdkPhotoSelect extends JsSdkInvoker {

    /**
     * Name of the page callback from the latest invoke, read when picker results and upload events
     * arrive.
     */
    public String callback;
    private WebView webView;
    /**
     * Intent built by the last dialog choice; it stays in the field between choices.
     */
    private Intent intent;
    /**
     * Absolute path of the file the camera is told to write; geCameraIntent sets it before launch.
     */
    private String filePath;
    /**
     * True for the camera and false for the gallery; it decides how the result handler finds the
     * image.
     */
    private boolean isTakePhoto;
    private ActivityResultLauncher<Intent> launcher;

    public JsSdkPhotoSelect(Fragment fragment, AppCompatActivity activity) {
        try {
            if (fragment != null) {
                // Only RESULT_OK is handled here. A cancelled or failed picker sends no reply to
                // the page, while an OK result that carries no image gets the cancel reply below.
                launcher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Uri imageUri = null;
                        if (isTakePhoto) {
                            // For a camera shot the result data is not used; the URI is rebuilt
                            // from filePath through the same file-provider authority that the
                            // capture intent used.
                            imageUri = FileUtils.getSupportFileUri(fragment.getContext(), "com.calbedor.wsapp.fileprovider", new File
                                    (filePath));
                        } else {
                            // A gallery result may come back with no data intent; that case, like
                            // a missing URI, replies with state cancel.
                            if (result.getData() != null) {
                                imageUri = result.getData().getData();
                            }
                        }
                        if (imageUri != null) {
                            // The fragment's context may be null if it is detached, in which case
                            // uploadImage returns without replying.
                            uploadImage(fragment.getContext(), webView, imageUri);
                        } else {
                            JSONObject state = new JSONObject();
                            state.put("state", "cancel");
                            callback(webView, callback, JSONObject.toJSONString(state));
                        }
                    }
                });
            } else if (activity != null) {
                // Same handling as the fragment branch, with the activity as the context.
                launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Uri imageUri = null;
                        if (isTakePhoto) {
                            imageUri = FileUtils.getSupportFileUri(activity, "com.calbedor.wsapp.fileprovider", new File
                                    (filePath));
                        } else {
                            if (result.getData() != null) {
                                imageUri = result.getData().getData();
                            }
                        }
                        if (imageUri != null) {
                            uploadImage(activity, webView, imageUri);
                        } else {
                            JSONObject state = new JSONObject();
                            state.put("state", "cancel");
                            callback(webView, callback, JSONObject.toJSONString(state));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invoke(Context context, WebView webView, String content, String callback) {
        this.callback = callback;
        this.webView = webView;
        // With no launcher the chosen picker could not report back, so the dialog is not shown at
        // all.
        if (launcher == null) {
            return;
        }
        // The chooser dialog is shown; the picker it names is launched when an option is chosen.
        CameraAlbumDialog dialog = createCameraAlbumDialog(context);
        dialog.show();
    }

    // option: 0 = camera, 1 = album
    private CameraAlbumDialog createCameraAlbumDialog(Context context) {
        CameraAlbumDialog cameraAlbumDialog = new CameraAlbumDialog(context);
        // isTakePhoto is set before launching because the result handler reads it to choose where
        // the image comes from. Any other option (cancel) launches nothing.
        cameraAlbumDialog.setOptionClick(option -> {
            if (option == 1) {
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                isTakePhoto = false;
            } else if (option == 0) {
                intent = geCameraIntent(context);
                isTakePhoto = true;
            } else {
                return;
            }

            if (intent != null && launcher != null) {
                // The camera choice checks CAMERA and the gallery choice checks the image
                // permission. When the permission is missing, a request is made and nothing
                // launches on this tap.
                if (hasPermission(context, option == 0)) {
                    launcher.launch(intent);
                }
            }
        });
        return cameraAlbumDialog;
    }

    /**
     * When the permission is missing, shows an explanation dialog and requests it with request
     * code 1000, then returns the state seen before the request. The Activity cast requires
     * context to be an Activity.
     */
    private boolean hasPermission(Context context, boolean isCamera) {
        String permission = isCamera ? Manifest.permission.CAMERA : PermissionDescDialogUtils.getImageWritePermission();
        boolean hasPermission = EasyPermissions.hasPermissions(context, permission);
        if (!hasPermission) {
            String desc = context.getString(isCamera ? R.string.txt_permission_camera : R.string.txt_permission_storage);
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(context, desc);
            EasyPermissions.requestPermissions((Activity) context, context.getString(isCamera ? R.string.camera_permission : R.string.read_write_permission),
                    1000, isCamera ? Manifest.permission.CAMERA : PermissionDescDialogUtils.getImageWritePermission());
        }
        return hasPermission;
    }

    private Intent geCameraIntent(Context context) {
        Intent openCameraIntent = new Intent();
        // A capture intent with EXTRA_OUTPUT set, so the camera writes the image to the given file
        // rather than returning it in the result.
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // filePath is kept in a field for the result handler. The name comes from the current time
        // in milliseconds, e.g. .../drabetro/1700000000000.png.
        filePath = context.getExternalFilesDir("drabetro").getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
        File photoFile = new File(filePath);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The file is exposed to the camera as a content URI from the file-provider authority
        // rather than as a raw path.
        Uri uri = FileUtils.getSupportFileUri(context, "com.calbedor.wsapp.fileprovider", photoFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        return openCameraIntent;
    }

    /**
     * Returns silently when any argument is null. The progress dialog is created now, shown on
     * beginUpload and dismissed on finish or failure; progress values are not shown to the user.
     */
    private void uploadImage(Context context, WebView webView, Uri imageUri) {
        if (context == null || webView == null || imageUri == null) {
            return;
        }
        final Dialog dialog = DialogUtils.getInstance(context).createProgressDialog(context.getString(R.string.uploading));
        UploadService.getInstance(context)
                .resumeUpload(imageUri, new UploadService.UploadCallback() {

                    @Override
                    public void onProgressUpdate(int current) {
                        Log.e("", "");
                    }

                    // The success reply is {"state":true,"url":...}, sent to the stored callback.
                    @Override
                    public void uploadFinished(String url) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        JSONObject object = new JSONObject();
                        object.put("state", true);
                        object.put("url", url);
                        callback(webView, callback, JSONObject.toJSONString(object));
                    }

                    @Override
                    public void uploadFailed() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        sendFailResult(context, webView);
                    }

                    @Override
                    public void beginUpload() {
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                });
    }


    /**
     * The failure reply has state false and the localized upload-failure text.
     */
    private void sendFailResult(Context context, WebView webView) {
        JSONObject failObj = new JSONObject();
        failObj.put("state", false);
        failObj.put("msg", context.getString(R.string.upload_fail));
        callback(webView, callback, failObj.toJSONString());
    }
}
