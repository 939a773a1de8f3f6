/*
 * Lets a page pick any file and upload it. The constructor registers an activity-result launcher
 * on the fragment or the activity, which AndroidX allows only before that host is started. invoke
 * keeps the web view and the callback, then launches the picker or asks for storage permission.
 * onResult uploads the chosen uri through UploadService and answers the page with the url, a
 * failure or cancel.
 */
package com.drabetro.client.event.invoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
 * 选择文件并上传获取服务器地址. Same flow as JsSdkOpenAlbum, with any file type (the picker the
 * mini program's getSystemResource uses): {"state":true,"url":...}, {"state":false,"msg":...} or
 * {"state":"cancel"}.
 */
public class JsSdkUploadFile extends JsSdkInvoker {

    /**
     * Holds only the latest invoke's callback name; onResult answers whichever name is held when
     * the result arrives.
     */
    public String callback;
    /**
     * The web view of the latest invoke, which every answer from onResult and the upload callbacks
     * is sent to.
     */
    private WebView webView;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * The fragment takes precedence when both are given. With neither, launcher stays null and
     * invoke only stores the callback.
     */
    public JsSdkUploadFile(Fragment fragment, AppCompatActivity activity) {
        try {
            if (fragment != null) {
                launcher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> onResult(fragment.getContext(), result.getResultCode(), result.getData()));
            } else if (activity != null) {
                launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> onResult(activity, result.getResultCode(), result.getData()));
            }
        } catch (Exception e) {
            // If registration throws, for example because the host is already started, launcher
            // stays null and every later invoke returns early.
            e.printStackTrace();
        }
    }

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        this.callback = callback;
        this.webView = webView;
        // Without a launcher the page is never answered.
        if (launcher == null) {
            return;
        }
        // When the permission is missing, no picker opens on this call and the page gets no
        // answer. Only the explanation dialog and the system request are shown.
        String permission = PermissionDescDialogUtils.getImageWritePermission();
        if (EasyPermissions.hasPermissions(context, permission)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            launcher.launch(intent);
        } else {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(context, context.getString(R.string.txt_permission_storage));
            // The cast needs an Activity context; 1000 is the request code handed to
            // EasyPermissions.
            EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.read_write_permission), 1000, permission);
        }
    }

    private void onResult(Context context, int resultCode, Intent data) {
        // A cancelled pick, or an OK result with no data or no uri, gives null and is answered as
        // cancel.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            JSONObject state = new JSONObject();
            state.put("state", "cancel");
            callback(webView, callback, JSONObject.toJSONString(state));
            return;
        }
        // This check comes after the cancel answer, because that answer needs no context. A
        // detached fragment gives a null context, and then the chosen file is neither uploaded nor
        // answered.
        if (context == null) {
            return;
        }
        // The dialog is only created here; beginUpload shows it, and both finish paths dismiss it.
        final Dialog dialog = DialogUtils.getInstance(context).createProgressDialog(context.getString(R.string.uploading));
        UploadService.getInstance(context).resumeUpload(uri, new UploadService.UploadCallback() {
            // Progress is not reported to the page or the dialog.
            @Override
            public void onProgressUpdate(int current) {
            }

            @Override
            public void uploadFinished(String url) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                JSONObject object = new JSONObject();
                object.put("state", true);
                object.put("url", url);
                // The page gets, for example, {"state":true,"url":"..."} with the address the
                // upload returned.
                callback(webView, callback, JSONObject.toJSONString(object));
            }

            @Override
            public void uploadFailed() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                JSONObject object = new JSONObject();
                object.put("state", false);
                // msg is the localised upload_fail text from the context that started the upload.
                object.put("msg", context.getString(R.string.upload_fail));
                callback(webView, callback, JSONObject.toJSONString(object));
            }

            @Override
            public void beginUpload() {
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
    }
}
