/*
 * Video player controller that inflates a fixed layout, attaches the default control components
 * and adds a lock button and a screenshot flow on top of the gesture controller. A screenshot tap
 * takes a bitmap from the control wrapper and checks write permission. It then saves the bitmap
 * into the app image directory and shows a share prompt. Tapping the prompt pauses playback and
 * opens an in-player share dialog, whose buttons send either the held bitmap or the saved file
 * path through ShareSDK. Closing the dialog resumes playback and clears both fields. Player-state,
 * play-state and show/hide callbacks keep the lock, screenshot and loading views in step with
 * playback and full-screen mode.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.common.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pub.devrel.easypermissions.EasyPermissions;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * 直播,点播控制器
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener {

    /**
     * Used for Glide, toasts, strings and broadcasts; the permission request casts it to Activity,
     * so that path needs an Activity context.
     */
    protected Context mContext;

    protected ProgressBar mLoadingProgress;
    protected ImageView mLockButton;
    protected ImageView mScreenshotButton;
    protected RelativeLayout screenshotShare;
    protected ImageView ivScreenshotShare;
    protected RelativeLayout screenshotShareDialog;
    protected ImageView ivScreenshotShareDialog;
    protected ImageView ivCloseScreenshotShareDialog;

    /**
     * Set only after a save fully succeeds; it feeds the dialog preview and the bitmap-based share
     * buttons, and is cleared when the dialog closes.
     */
    private Bitmap screenShotBitmap;
    /**
     * Assigned at the start of each save attempt, before the write, which is why the path-based
     * share buttons also check that the file exists.
     */
    private File screenShotFile;

    /**
     * Chains through the two-argument constructor to the three-argument one, which already stores
     * the context.
     */
    public StandardVideoController(Context context) {
        this(context, null);
        mContext = context;
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    @Override
    protected int getLayoutId() {
        // Every id looked up in initView must exist in this layout, because each result is used
        // without a null check.
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mLockButton = findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);

        mScreenshotButton = findViewById(R.id.screenshot);
        mScreenshotButton.setOnClickListener(this);

        ivScreenshotShare = findViewById(R.id.ivScreenshotShare);

        mLoadingProgress = findViewById(R.id.loading);

        screenshotShare = findViewById(R.id.screenshotShare);
        screenshotShare.setOnClickListener(this);

        screenshotShareDialog = findViewById(R.id.screenshotShareDialog);
        ivScreenshotShareDialog = findViewById(R.id.ivScreenshotShareDialog);
        // A no-op listener makes the dialog clickable, so touches on it are consumed there instead
        // of reaching the views beneath.
        screenshotShareDialog.setOnClickListener(v -> {
        });
        // All five share buttons route to onClick by id, and none is kept in a field.
        findViewById(R.id.shareWechat).setOnClickListener(this);
        findViewById(R.id.shareWechatMoments).setOnClickListener(this);
        findViewById(R.id.shareWeibo).setOnClickListener(this);
        findViewById(R.id.shareQQ).setOnClickListener(this);
        findViewById(R.id.shareQzone).setOnClickListener(this);
        ivCloseScreenshotShareDialog = findViewById(R.id.ivCloseScreenshotShareDialog);
        ivCloseScreenshotShareDialog.setOnClickListener(this);

    }

    /**
     * 添加默认的控制器
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        // Adds the complete, error, prepare and title components, then a live or on-demand control
        // bar, then gestures. For example, isLive true gives LiveControlView and
        // setCanChangePosition(false), so seeking is off for live streams.
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);
        if (isLive) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(!isLive);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == R.id.screenshot) {
            // The frame is captured first and then goes through the permission check. If
            // permission is missing, this frame is dropped and a later tap captures a new one.
            checkPermission(mControlWrapper.doScreenShot());
        } else if (id == R.id.screenshotShare) {
            // Playback pauses while the dialog is open. The close button calls start
            // unconditionally, even if playback was paused before the prompt was tapped.
            if (mControlWrapper.isPlaying()) {
                mControlWrapper.pause();
            }
            screenshotShare.setVisibility(GONE);
            // The prompt only becomes visible in savePicture's success branch, so screenShotBitmap
            // is normally set by the time this preview loads.
            Glide.with(mContext).load(screenShotBitmap).into(ivScreenshotShareDialog);
            screenshotShareDialog.setVisibility(VISIBLE);
        } else if (id == R.id.shareWechat) {
            // Three targets take the held bitmap through ShareHelper; QQ and QZone below take the
            // saved file path instead.
            if (screenShotBitmap != null) {
                ShareHelper.getInstance(mContext).shareLocalPicWeChat(ShareSDK.getPlatform(Wechat.NAME), screenShotBitmap);
            }
        } else if (id == R.id.shareWechatMoments) {
            if (screenShotBitmap != null) {
                ShareHelper.getInstance(mContext).shareLocalPicWeChatMoments(ShareSDK.getPlatform(WechatMoments.NAME), screenShotBitmap);
            }
        } else if (id == R.id.shareWeibo) {
            if (screenShotBitmap != null) {
                ShareHelper.getInstance(mContext).shareLocalPicWeiBo(ShareSDK.getPlatform(SinaWeibo.NAME), screenShotBitmap);
            }
        } else if (id == R.id.shareQQ) {
            if (screenShotFile != null && screenShotFile.exists()) {
                shareLocalPicQQ(screenShotFile.getPath());
            }
        } else if (id == R.id.shareQzone) {
            if (screenShotFile != null && screenShotFile.exists()) {
                shareLocalPicQZone(screenShotFile.getPath());
            }
        } else if (id == R.id.ivCloseScreenshotShareDialog) {
            // Resumes playback, hides the dialog and drops both screenshot references, so the
            // share buttons do nothing until the next successful save.
            mControlWrapper.start();
            screenshotShareDialog.setVisibility(GONE);
            screenShotBitmap = null;
            screenShotFile = null;
        }
    }

    /**
     * QQ分享本地照片
     */
    public void shareLocalPicQQ(String path) {
        // A null or empty path shares nothing. Otherwise it builds image-type share params holding
        // the local path and passes them to the QQ platform.
        if (!TextUtils.isEmpty(path)) {
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImagePath(path);
            platform.share(sp);
        }
    }

    /**
     * QQ空间分享本地照片
     */
    public void shareLocalPicQZone(String path) {
        if (!TextUtils.isEmpty(path)) {
            Platform platform = ShareSDK.getPlatform(QZone.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImagePath(path);
            // Differs from the QQ variant only by the platform and this empty title.
            sp.setTitle("");
            platform.share(sp);
        }
    }

    private void checkPermission(Bitmap bitmap) {
        // If the permission is granted, the bitmap is saved at once. Otherwise a request with code
        // 100 is issued and the bitmap is not kept here.
        if (EasyPermissions.hasPermissions(getContext(), PermissionDescDialogUtils.getImageWritePermission())) {
            savePicture(bitmap);
        } else {
            EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(R.string.read_write_permission), 100, PermissionDescDialogUtils.getImageWritePermission());
        }
    }

    /**
     * 保存图片
     */
    private void savePicture(Bitmap bitmap) {
        // The thumbnail is loaded before the directory check, so it updates even when the save
        // then fails.
        Glide.with(mContext).load(bitmap).into(ivScreenshotShare);
        String shotDir = PathUtils.getImageDirectory(mContext);
        if (TextUtils.isEmpty(shotDir)) {
            CustomToastUtils.show(mContext, mContext.getString(R.string.save_fail));
        } else {
            // The file name is the current millisecond count, giving "<dir>/<millis>.png".
            screenShotFile = new File(shotDir + File.separator + System.currentTimeMillis() + ".png");
            try {
                FileOutputStream os = new FileOutputStream(screenShotFile);
                // Writes JPEG data at quality 100 into the file, whatever its extension.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
                // A media-scanner broadcast for the new file lets gallery apps index it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(screenShotFile);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                CustomToastUtils.show(mContext, mContext.getString(R.string.save_video_screenshot_success));
                // The prompt and bitmap are set only after the write and broadcast succeed. On
                // IOException a failure toast shows, while screenShotFile still points at the new
                // path.
                screenshotShare.setVisibility(VISIBLE);
                screenShotBitmap = bitmap;
            } catch (IOException e) {
                e.printStackTrace();
                CustomToastUtils.show(mContext, mContext.getString(R.string.save_fail));
            }
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // While locked, the screenshot button stays hidden; unlocking shows it again.
        if (isLocked) {
            mLockButton.setSelected(true);
            mScreenshotButton.setVisibility(GONE);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            mLockButton.setSelected(false);
            mScreenshotButton.setVisibility(VISIBLE);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Only acts in full screen; outside it, show and hide leave these views untouched.
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                // The lock button is animated only when it was hidden, so a repeated show does not
                // replay the animation.
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        mLockButton.startAnimation(anim);
                    }
                }
                // Shows the screenshot button only when the controls are unlocked, matching
                // onLockStateChanged.
                mScreenshotButton.setVisibility(mControlWrapper.isLocked() ? GONE : VISIBLE);
            } else {
                mLockButton.setVisibility(GONE);
                if (anim != null) {
                    mLockButton.startAnimation(anim);
                }
                mScreenshotButton.setVisibility(GONE);
                // Hiding the controls also hides the share prompt, so the prompt lasts only while
                // the controls are visible in full screen.
                screenshotShare.setVisibility(GONE);

            }
        }
    }

    public void screenshotGone() {
        // Hides the whole controller through the wrapper, not only the screenshot views.
        mControlWrapper.hide();
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // State 10 hides the lock, screenshot and dialog and resets the controller to fill its
        // parent. State 11 shows the lock and screenshot only if the controller is showing. Other
        // states change nothing here.
        switch (playerState) {
            case 10:
                mLockButton.setVisibility(GONE);
                mScreenshotButton.setVisibility(GONE);
                screenshotShareDialog.setVisibility(GONE);
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
            case 11:
                if (isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                    mScreenshotButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                    mScreenshotButton.setVisibility(GONE);
                }
                break;
        }
        // The cutout check runs only once an activity reference is available.
        if (mActivity != null) {
            hasCutout();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // State 0 clears the lock selection and hides the spinner. State 5 also hides the lock and
        // screenshot buttons. State 6 is the only one that shows the spinner, and the grouped
        // states hide it. Unlisted values leave everything as it is.
        switch (playState) {
            case 0:
                mLockButton.setSelected(false);
                mLoadingProgress.setVisibility(GONE);
                break;
            case 5:
                mLoadingProgress.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                mScreenshotButton.setVisibility(GONE);
                break;
            case 6:
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case 7:
            case -1:
            case 3:
            case 4:
            case 2:
                mLoadingProgress.setVisibility(GONE);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: the controls and a tip are shown, and full screen is not
        // left. In unlocked full screen, the result of stopFullScreen is returned; otherwise the
        // base class handles it.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }
}
