/*
 * Lets a web page pick one image from the device gallery, uploads it, and reports the result to
 * the page's JavaScript callback. The constructor registers an activity-result launcher on the
 * fragment if one is given, otherwise on the activity. invoke stores the callback name and WebView
 * in fields, checks the image permission and launches the gallery picker. The result handler reads
 * those fields, so they hold whatever the latest invoke set. A picked image goes to uploadImage,
 * which answers with the uploaded URL or a failure message; an empty or cancelled result answers
 * with a cancel state.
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
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 打开相册并上传获取服务器地址
 */
public class JsSdkOpenAlbum extends JsSdkInvoker {

    /**
     * Callback name set by invoke and read later by the result handler and the upload callbacks; a
     * second invoke before the first result arrives overwrites it.
     */
    public String callback;
    private WebView webView;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * If registration throws, the exception is only printed and launcher stays null, as it does
     * when both arguments are null; invoke then returns without doing anything.
     */
    public JsSdkOpenAlbum(Fragment fragment, AppCompatActivity activity) {
        try {
            if (fragment != null) {
                launcher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Starts as true so that any non-OK result code, or an OK result without a
                    // URI, falls through to the cancel reply below; only a URI handed to
                    // uploadImage clears it. Example: the user backs out, the result is
                    // RESULT_CANCELED, and the page receives {"state":"cancel"}.
                    boolean isCanceled = true;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            isCanceled = false;
                            // The fragment's current context may be null if it is detached, in
                            // which case uploadImage returns without replying.
                            uploadImage(fragment.getContext(), webView, imageUri);
                        }
                    }

                    if (isCanceled) {
                        JSONObject state = new JSONObject();
                        state.put("state", "cancel");
                        callback(webView, callback, JSONObject.toJSONString(state));
                    }
                });
            } else if (activity != null) {
                // Same handling as the fragment branch, with the activity itself as the context.
                launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    boolean isCanceled = true;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            isCanceled = false;
                            uploadImage(activity, webView, imageUri);
                        }
                    }

                    if (isCanceled) {
                        JSONObject state = new JSONObject();
                        state.put("state", "cancel");
                        callback(webView, callback, JSONObject.toJSONString(state));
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
        // Without a registered launcher the picked image could not be received, so the call ends
        // with no reply to the page.
        if (launcher == null) {
            return;
        }

        // Only the gallery permission is checked (isCamera is false). When it is missing,
        // hasPermission starts a request and returns false, so nothing is launched and the page
        // gets no reply on this call.
        if (hasPermission(context, false)) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            launcher.launch(intent);
        }
    }

    /**
     * Checks either the camera permission or the image permission named by
     * PermissionDescDialogUtils. If it is missing, shows an explanation dialog and requests it
     * with request code 1000; the cast requires context to be an Activity.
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

    /**
     * Returns silently if any argument is null, so the page gets no reply in that case. The
     * progress dialog is created here but only shown when UploadService reports beginUpload, and
     * it is dismissed on finish or failure.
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
                        Log.d("xjs:JsSdkOpenAlbum", "uploadImage: progress" + current);
                    }

                    // The success reply carries state true and the uploaded url, e.g.
                    // {"state":true,"url":"..."}.
                    @Override
                    public void uploadFinished(String url) {
                        Log.d("xjs:JsSdkOpenAlbum", "uploadImage: url="+url);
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
                        Log.d("xjs:JsSdkOpenAlbum", "uploadImage: uploadFailed");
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
     * The failure reply has state false and a localized upload-failure message, and goes to the
     * callback stored by the latest invoke.
     */
    private void sendFailResult(Context context, WebView webView) {
        JSONObject failObj = new JSONObject();
        failObj.put("state", false);
        failObj.put("msg", context.getString(R.string.upload_fail));
        callback(webView, callback, failObj.toJSONString());
    }
}
