/*
 * Connects a WebView's chrome events to the host screen: file uploads, geolocation prompts, HTML5
 * fullscreen video, and title and icon updates. An upload starts in onShowFileChooser or
 * openFileChooser, which store the page's callback and show a camera/album dialog. onOption then
 * builds a capture or pick intent, checks permission, and starts it through the launcher
 * registered at construction. The launcher result goes through activityResult, which hands a Uri
 * to the stored callback or cancels it with null through callback(). Fullscreen video is shown in
 * a dialog by onShowCustomView and removed by onHideCustomView, and both switch the activity's
 * window flags and orientation through toggledFullscreen.
 */
package com.drabetro.client.webview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabetro.client.R;
import com.drabetro.client.ui.dialog.CameraAlbumDialog;
import com.drabetro.client.utils.MediaTypeUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.FileUtils;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * webChromeClient基类
 */

public class BaseWebChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, CameraAlbumDialog.OnOptionClick {
    //图片选择返回
    public static final int FILE_CHOOSER_RESULT_CODE = 12356;
    /**
     * Captured in onProgressChanged, so it is null until the page first reports progress;
     * onShowCustomView needs it to inject script.
     */
    private WebView webView;
    /**
     * Absolute path of the pending camera photo, set by geCameraIntent and read by the launcher
     * callback to check that the photo was written.
     */
    private String filePath;
    //旧版本 WebView 单文件选择回调
    private ValueCallback<Uri> mFilePathCallback;
    //5.0及以上 WebView 文件选择回调
    private ValueCallback<Uri[]> mFilePathCallbacks;

    /**
     * Fullscreen custom-view callback saved in onShowCustomView and cleared in onHideCustomView.
     */
    private CustomViewCallback callback;
    /**
     * Set by onOption so the launcher result knows whether to look at filePath (camera) or at the
     * returned intent data (album).
     */
    private boolean isTakePhoto;
    /**
     * True between onShowCustomView and onHideCustomView; onBackPressed and onHideCustomView act
     * only while it is set.
     */
    private boolean isVideoFullscreen;
    private Activity mActivity;
    /**
     * When non-null, initLauncher registers the result launcher on the fragment instead of the
     * activity.
     */
    private Fragment mFragment = null;
    private Dialog videoDialog;
    private CameraAlbumDialog cameraAlbumDialog;
    /**
     * Stays null when built with an activity that is not an AppCompatActivity, and onOption then
     * starts no intent.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Set from the accept types in onShowFileChooser and used by onOption to choose between a
     * gallery pick and a generic file picker; the legacy openFileChooser path never sets it, so it
     * keeps its last value there.
     */
    private boolean isSelectImage;
    /**
     * Second result path, exposed through getOnActivityResultListener for hosts that forward
     * onActivityResult themselves; any non-OK result cancels the pending upload with null.
     */
    PreferenceManager.OnActivityResultListener onActivityResultListener = new PreferenceManager.OnActivityResultListener() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
            if (resultCode != Activity.RESULT_OK) {
                callback();
                return false;
            }
            switch (requestCode) {
                case FILE_CHOOSER_RESULT_CODE: {
                    String realPath = FileUtils.getPath(mActivity, intent.getData());
                    if (realPath != null) {
                        File file = new File(realPath);
                        Uri uriForFile = Uri.fromFile(file);
                        if (uriForFile != null) {
                            // Only one of the two callbacks is set, matching the caller's API
                            // level: Uri[] from onShowFileChooser on 5.0 and above, a single Uri
                            // from openFileChooser below that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mFilePathCallbacks.onReceiveValue(new Uri[]{uriForFile});
                            } else {
                                mFilePathCallback.onReceiveValue(uriForFile);
                            }
                            //清除当前回调
                            mFilePathCallback = null;
                            mFilePathCallbacks = null;

                        } else {
                            callback();
                        }
                    }

                }
                break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Registers the result launcher immediately; androidx requires registerForActivityResult to
     * run before the activity or fragment is started, so this client must be built during
     * creation.
     */
    public BaseWebChromeClient(Activity activity) {
        mActivity = activity;
        initLauncher();
    }

    public BaseWebChromeClient(Fragment fragment) {
        mFragment = fragment;
        // The fragment must already be attached, because its activity is used for dialogs,
        // permissions and window changes.
        mActivity = mFragment.getActivity();
        initLauncher();
    }

    /**
     * Registers a single StartActivityForResult launcher, on the fragment if there is one and
     * otherwise on an AppCompatActivity. A null result is treated as OK with no Uri, which
     * activityResult turns into a null answer for the page.
     */
    private void initLauncher() {
        if (mFragment != null) {
            launcher = mFragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result == null) {
                    activityResult(Activity.RESULT_OK, null);
                    return;
                }
                // Camera branch: the capture app writes to filePath, so success is judged by
                // whether that file exists, and the page then receives a provider Uri for it.
                if (isTakePhoto) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        activityResult(result.getResultCode(), FileUtils.getSupportFileUri(mActivity, "com.calbedor.wsapp.fileprovider", file));
                    } else {
                        callback();
                    }
                } else {
                    //相册
                    if (result.getData() != null) {
                        activityResult(result.getResultCode(), result.getData().getData());
                        callback();
                    }
                    callback();
                }
            });
        } else if (mActivity != null && mActivity instanceof AppCompatActivity) {
            launcher = ((AppCompatActivity) mActivity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result == null) {
                    activityResult(Activity.RESULT_OK, null);
                    return;
                }
                // In the activity branch, a missing camera file falls through to the album check
                // below, which cancels the upload when the result carries no data.
                if (isTakePhoto) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        activityResult(result.getResultCode(), FileUtils.getSupportFileUri(mActivity, "com.calbedor.wsapp.fileprovider", file));
                        return;
                    }
                }
                //相册
                if (result.getData() != null) {
                    activityResult(result.getResultCode(), result.getData().getData());
                } else {
                    callback();
                }
            });
        }
    }

    /**
     * Cancels any pending upload by passing null to whichever page callback is stored, so the page
     * can open a chooser again; the fields themselves are not cleared here.
     */
    public void callback() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        if (mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(null);
        }
    }

    /**
     * Delivers a Uri only when the result is OK and the Uri is non-null, and every other case
     * cancels through callback(). Example: RESULT_OK with a content Uri on API 21 becomes a
     * one-element array for the page, and both fields are then nulled so a later result cannot
     * reach a finished request.
     */
    private void activityResult(int resultCode, Uri uri) {
        if (resultCode == Activity.RESULT_OK) {
            if (uri != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallback.onReceiveValue(uri);
                }
                //清除当前回调
                mFilePathCallback = null;
                mFilePathCallbacks = null;

            } else {
                callback();
            }
        } else {
            callback();
        }
    }

    /**
     * 定位功能：问过用户，只答这一次，不记住
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The dialog answers asynchronously; the page waits until one of the two buttons calls
        // callback.invoke.
        new AlertDialog.Builder(mActivity)
                .setMessage(mActivity.getString(R.string.web_location_ask, origin))
                .setPositiveButton(R.string.agree, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(R.string.refuse, (dialog, which) -> callback.invoke(origin, false, false))
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Keeps the WebView for the fullscreen script injection in onShowCustomView and for the
        // forwarded title and icon events.
        webView = view;
        super.onProgressChanged(view, newProgress);
    }

    /**
     * 处理旧版本文件上传
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // A chooser request that is still pending is cancelled with null before the new one
        // replaces it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = valueCallback;
        // The dialog reports the user's choice back through onOption, because this class is its
        // OnOptionClick.
        cameraAlbumDialog = new CameraAlbumDialog(mActivity).setOptionClick(this);
        cameraAlbumDialog.show();

    }

    /**
     * 处理旧版本文件上传
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        // acceptType and capture are ignored; every legacy overload ends in the one-argument
        // version.
        openFileChooser(valueCallback);
    }

    /**
     * 处理旧版本文件上传
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback, acceptType);
    }


    /**
     * 处理5.0及以上文件上传
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Records whether only images are accepted, which onOption uses to choose the picker.
        isSelectImage = MediaTypeUtils.isImage(fileChooserParams.getAcceptTypes());
        mFilePathCallbacks = filePathCallback;
        cameraAlbumDialog = new CameraAlbumDialog(mActivity).setOptionClick(this);
        cameraAlbumDialog.show();
        // Returning true tells the WebView that this client owns the request and will answer
        // filePathCallback.
        return true;
    }

    /**
     * Returns true only when the camera permission, or the storage/image permission from
     * PermissionDescDialogUtils, is already granted. Otherwise it shows an explanation dialog,
     * requests the permission through EasyPermissions with code 1001 for camera or 1002 for
     * storage, cancels the pending upload and returns false, so the user has to choose again after
     * granting.
     */
    private boolean hasPermission(boolean isCamera) {
        //检查权限
        String permission;
        if (isCamera) {
            permission = Manifest.permission.CAMERA;
        } else {
            permission = PermissionDescDialogUtils.getImageWritePermission();
        }
        if (EasyPermissions.hasPermissions(mActivity, permission)) {
            return true;
        } else {
            if (mActivity != null) {
                String description;
                if (isCamera) {
                    description = mActivity.getString(R.string.txt_permission_camera);
                } else {
                    description = mActivity.getString(R.string.txt_permission_storage);
                }
                PermissionDescDialogUtils.getInstance().showPermissionDescDialog(mActivity, description);
                EasyPermissions.requestPermissions(mActivity,
                        isCamera ? mActivity.getString(R.string.camera_permission)
                                : mActivity.getString(R.string.read_write_permission),
                        isCamera ? 1001 : 1002,
                        isCamera ? Manifest.permission.CAMERA : PermissionDescDialogUtils.getImageWritePermission());
            } else if (mFragment != null) {
                FragmentActivity activity = mFragment.getActivity();
                String description;
                if (isCamera) {
                    description = activity.getString(R.string.txt_permission_camera);
                } else {
                    description = activity.getString(R.string.txt_permission_storage);
                }
                PermissionDescDialogUtils.getInstance().showPermissionDescDialog(mActivity, description);
                EasyPermissions.requestPermissions(mFragment,
                        isCamera ? mFragment.getActivity().getString(R.string.camera_permission)
                                : mFragment.getActivity().getString(R.string.read_write_permission),
                        isCamera ? 1001 : 1002,
                        isCamera ? Manifest.permission.CAMERA : PermissionDescDialogUtils.getImageWritePermission());
            }
        }
        // Reached only when the permission is missing: the upload is cancelled now because the
        // launcher will not be started.
        callback();
        return false;
    }


    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only FrameLayout custom views are handled; any other view is ignored and the fullscreen
        // state stays off.
        if (view instanceof FrameLayout) {
            final FrameLayout frame = (FrameLayout) view;
            final View focusedChild = frame.getFocusedChild();
            isVideoFullscreen = true;
            this.callback = callback;
            // The video view is moved into a black fullscreen dialog instead of the activity's own
            // layout.
            videoDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            videoDialog.setContentView(view);
            videoDialog.show();
            // A native VideoView gets this class as its listeners, so the end of playback leaves
            // fullscreen through onCompletion.
            if (focusedChild instanceof VideoView) {
                VideoView videoView = (VideoView) focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            } else {
                // For a SurfaceView, the end of playback is detected in the page instead. The
                // injected script attaches an 'ended' listener to the first video element, and
                // that listener calls a JavaScript object named _VideoEnabledWebView, which has to
                // be registered on the WebView for the call to reach Android.
                if (webView != null && webView.getSettings().getJavaScriptEnabled() && focusedChild instanceof SurfaceView) {
                    String js = "javascript:";
                    js += "var _ytrp_html5_video_last;";//var定义一个变量
                    js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
                    js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";//判断，如果是video
                    js += "_ytrp_html5_video_last = _ytrp_html5_video;";//记录为上一个video
                    js += "function _ytrp_html5_video_ended() {";
                    js += "_VideoEnabledWebView.notifyVideoEnd();";// js调用Android方法
                    js += "}";
                    js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";// 视频播放完成
                    js += "}";
                    webView.loadUrl(js);
                }
            }
            this.toggledFullscreen(true);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When playback finishes, fullscreen is left the same way as with the back key.
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning false makes MediaPlayer go on to call onCompletion after an error, which also
        // leaves fullscreen.
        return false;
    }

    /**
     * 返回键处理
     */
    public boolean onBackPressed() {
        // Returns true when it used the back press to leave fullscreen video; on false the host
        // handles back itself.
        if (this.isVideoFullscreen) {
            onHideCustomView();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hosts that route onActivityResult manually pass their results to this listener using
     * FILE_CHOOSER_RESULT_CODE.
     */
    public PreferenceManager.OnActivityResultListener getOnActivityResultListener() {
        return onActivityResultListener;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A 10x10 transparent bitmap replaces the WebView's default poster, so no placeholder
        // image shows before a video starts.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (baseWebChromeClientListener != null) {
            // Passes the stored webView field on to the listener, not the view argument.
            baseWebChromeClientListener.onReceivedIcon(webView, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (baseWebChromeClientListener != null) {
            baseWebChromeClientListener.onReceivedTitle(webView, title);
        }
    }

    @Override
    public void onHideCustomView() {
        if (isVideoFullscreen) {
            if (videoDialog != null) {
                videoDialog.dismiss();
            }
            // onCustomViewHidden is called only when the callback's class name does not contain
            // ".chromium.", so a Chromium-supplied callback is not notified.
            if (callback != null && !callback.getClass().getName().contains(".chromium.")) {
                callback.onCustomViewHidden();
            }
            // State is reset whether or not the dialog existed, and then the window goes back to
            // portrait with normal flags.
            isVideoFullscreen = false;
            callback = null;
            this.toggledFullscreen(false);
        }
    }

    /**
     * Does nothing without an activity. Entering adds FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON,
     * hides the status bar and locks landscape. Leaving clears both flags, sets a light status bar
     * layout and locks portrait, so any earlier orientation setting is not restored.
     */
    public void toggledFullscreen(boolean fullscreen) {
        if (mActivity == null) {
            return;
        }
        WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            mActivity.getWindow().setAttributes(attrs);
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            mActivity.getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mActivity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Optional; title and icon events are forwarded only while it is set.
     */
    private WebChromeClientListener baseWebChromeClientListener;

    public void setBaseWebChromeClientListener(WebChromeClientListener baseWebChromeClientListener) {
        this.baseWebChromeClientListener = baseWebChromeClientListener;
    }


    @Override
    public void onOption(int type) {
        // Type 0 is the camera and 1 is the picker, and any other value cancels the upload. The
        // intent is started only when the launcher exists and hasPermission returns true.
        Intent intent = null;
        switch (type) {
            case 0:
                intent = geCameraIntent();
                isTakePhoto = true;
                break;
            case 1:
                // Pages that accept only images get a gallery pick; any other page gets an
                // openable file of any MIME type.
                if (isSelectImage) {
                    intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                }
                isTakePhoto = false;
                break;
            default:
                callback();
                break;
        }
        // hasPermission is evaluated last, so its dialog and cancel happen only when an intent and
        // a launcher both exist.
        if (intent != null && launcher != null && hasPermission(type == 0)) {
            launcher.launch(intent);
        }
    }


    /**
     * Builds an image-capture intent whose output is a .png in the app's external files
     * subdirectory, exposed through a FileProvider Uri; it also sets filePath, which the launcher
     * callback checks later. Example: a current time of T milliseconds gives a file named T.png.
     */
    private Intent geCameraIntent() {
        Intent localIntent = new Intent();
        localIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        File cameraDir = mActivity.getExternalFilesDir("drabetro");
        final String fileName = System.currentTimeMillis() + ".png"; // 照片命名
        filePath = cameraDir.getAbsolutePath() + File.separator + fileName;
        File file = new File(filePath);
        localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        localIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getSupportFileUri(mActivity, "com.calbedor.wsapp.fileprovider", file));
        return localIntent;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }
}
