package com.drabetro.client.ui.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.event.JsSdkQrCodeEntity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.example.qrcode.ScannerActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FiveScannerActivity extends ScannerActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Holds the activity itself, for calls that need a Context.
     */
    private Context mContext;
    private boolean isFromJsSdk = false;
    private String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        isFromJsSdk = getIntent().getBooleanExtra("isFromJsSdk", false);
        callback = getIntent().getStringExtra("callback");
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    protected void initView() {
        super.initView();
        // Color.parseColor throws if the stored search bar color is not a valid color string.
        FontUtils.setTextColorAndIcon(this, titleBack, Color.WHITE, Color.parseColor(AppData.getSearchBarIconColor(this)), getString(R.string.txt_icon_back), "");
        FontUtils.setTextColorAndIcon(this, titleSelect, Color.WHITE, Color.parseColor(AppData.getSearchBarIconColor(this)), getString(R.string.txt_icon_select), "");
        titleBack.setOnClickListener(view -> backFinish());
        ImmersionBar.with(this).statusBarColor(R.color.transparent);
        int statusHeight = StatusBarHelper.getStatusBarHeight(FiveScannerActivity.this);
        // Top padding equal to the status bar height keeps the title row below the transparent
        // status bar.
        titleLayout.setPadding(0, statusHeight, 0, 0);
        // The explanation dialog shown here is dismissed in onRequestPermissionsResult, and by any
        // non-back key press.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(this, getString(R.string.txt_permission_camera));
        }
    }

    @Override
    protected void goPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back to onActivityResult with request code 19.
        startActivityForResult(intent, 19);
    }

    private void backFinish() {
        // A JS SDK caller still gets a message, with an empty result, so its callback is answered
        // even when the user backs out.
        if (isFromJsSdk && !StringUtils.isEmpty(callback)) {
            JsSdkQrCodeEntity msg = getJsSdkMsg(false, "");
            sendJsSdkMsg(msg);
        }
        finish();
        AnimationUtil.setActivityAnimation(mContext, 1);
    }

    private void sendJsSdkMsg(JsSdkQrCodeEntity msg) {
        EventBus.getDefault().post(msg);
    }

    /**
     * The message carries the scanned text as its result and the callback name from the intent.
     */
    private JsSdkQrCodeEntity getJsSdkMsg(boolean isSuccess, String data) {
        JsSdkQrCodeEntity msg = new JsSdkQrCodeEntity();
        msg.setResult(data);
        msg.setCallback(callback);
        return msg;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through backFinish. Every other key dismisses the permission
        // dialog and goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFinish();
            return true;
        }
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void handleResult(String data) {
        // For JS SDK callers the raw text goes back over EventBus, whatever its prefix.
        if (isFromJsSdk && !StringUtils.isEmpty(callback)) {
            JsSdkQrCodeEntity msg = getJsSdkMsg(true, data);
            sendJsSdkMsg(msg);
            finish();
            AnimationUtil.setActivityAnimation(this, 1);
        } else {
            if (data.startsWith("applet://")) {
                Log.d("QrScan", "applet: ------------------------------>" + data);
                openUniMpOpenActivity(data);
            } else if (data.startsWith("http")) {
                openLinkActivity(data);
            } else {
                // Plain text goes to ScannerTextResultActivity under the "data" extra, and the
                // scanner closes.
                Intent intent = new Intent(mContext, ScannerTextResultActivity.class);
                intent.putExtra("data", data);
                AnimationUtil.setActivityAnimation(mContext, intent, 0);
                finish();
            }
        }
    }

    private void openLinkActivity(String data) {
        Intent intent = new Intent(this, LinkActivity.class);
        intent.putExtra("linkUrl", data);
        intent.putExtra("title", getString(R.string.qrcode_content));
        intent.putExtra("unCanNext", true);
        AnimationUtil.setActivityAnimation(this, intent, 0);
        finish();
        AnimationUtil.setActivityAnimation(this, 0);
    }

    /**
     * 打开小程序
     */
    private void openUniMpOpenActivity(String data) {
        // getQueryParameter returns null for a missing app_id or version. Any exception while
        // opening leaves the scanner open.
        Uri uri = Uri.parse(data);
        try {
            String appId = uri.getQueryParameter("app_id");
            String version = uri.getQueryParameter("version");
            //启动自定义小程序
            ActivityUtils.startUniMpOpenActivity(this, new Intent(), appId, version);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();

        final int STORAGE = 17;
        final int CAMERA = 18;
        switch (requestCode) {
            case STORAGE:
                //存储权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意
                    goPicture();
                } else {
                    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                }
                break;
            case CAMERA:
                // An interrupted request delivers no results; the screen stays open for the pending
                // answer.
                if (grantResults.length == 0) {
                    break;
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // If a rationale can still be shown, the denial was not permanent and the
                    // screen simply closes. Otherwise EasyPermissions reports it to
                    // onPermissionsDenied, which offers the settings dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        finish();
                    } else {
                        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                    }
                } else {
                    //同意
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * Grants need no handling here, because onRequestPermissionsResult already acts on them.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when a permission is permanently denied, with a title
        // and rationale that depend on the request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            final int STORAGE = 17;
            final int CAMERA = 18;
            switch (requestCode) {
                case STORAGE:
                    new AppSettingsDialog.Builder(this)
                            .setTitle(getString(R.string.read_write_permission))
                            .setRationale(getString(R.string.txt_permission_storage))
                            .build()
                            .show();
                    break;
                case CAMERA:
                    new AppSettingsDialog.Builder(this)
                            .setTitle(getString(R.string.camera_permission))
                            .setRationale(getString(R.string.txt_permission_camera))
                            .build()
                            .show();
                    break;
            }
        }
    }
}
