/*
 * Runs a full-screen bottom sheet for sharing one piece of content: it reads a ShareParams object
 * from the launching intent, builds a grid of action codes, and sends each tap to a platform share
 * through ShareSDK and ShareHelper, to copying the link, to reporting, to saving an image or to
 * the font-size slider. A poster comes from the presenter's getPosterUrl, which hands a URL to
 * getPosterUrlResult. If that URL is empty or its image fails to load, a poster is drawn locally
 * from a view. The fields currentPicUrl and isDefaultPoster decide which image each share or save
 * uses. Writing to storage goes through EasyPermissions: request code 100 saves a picture and code
 * 101 repeats a local QQ or QZone share. Every ShareSDK outcome is reported through recordShare.
 */
package com.drabetro.client.ui.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.ShareRequest;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.ShareModuleEntity;
import com.drabetro.client.databinding.ActivityDialogBinding;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.mine.report.EditReportInfoActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.QRCodeUtil;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.font.FontResizeView;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.PathUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Also acts as the EasyPermissions callback, so permission results come back to
 * onPermissionsGranted and onPermissionsDenied through the forwarding in
 * onRequestPermissionsResult.
 */
public class ShareDialogActivity extends BaseMvpActivity<ActivityDialogBinding, ShareContract.ISharePresenter> implements ShareContract.IShareView, EasyPermissions.PermissionCallbacks {

    private ShareAdapter shareAdapter;
    /**
     * Action codes shown in the grid; initShareData rebuilds this list, and callers must pass it
     * to the adapter again for the change to show.
     */
    private List<ShareModuleEntity> mList;
    /**
     * Platform code of the last tapped share: 1 QQ, 2 QZone, 3 WeChat friend, 4 WeChat Moments, 5
     * Weibo. recordShare sends it, and a grant for request 101 reuses it to repeat the share.
     */
    private int shareType;
    private ShareParams shareParams;
    /**
     * Set by loadInviteQrcode, by the save-invite-QR action and by a non-empty poster URL; each
     * share method sends it in place of the thumbnail when it is non-empty.
     */
    private String currentPicUrl;// 当前海报或邀请二维码的url
    private Dialog loadDialog;
    private ActivityResultLauncher permissionLauncher;
    /**
     * Becomes true once generateDefaultPoster has run. Shares then use a snapshot of
     * rlDefaultPoster and saves use the same view.
     */
    private boolean isDefaultPoster;

    /**
     * Default report types chosen by report(): 1 when shareParams has no commentId, 2 when it has
     * one, unless the content type overrides them.
     */
    public static final int REPORT_TYPE_VIDEO = 1;
    public static final int REPORT_TYPE_COMMENT = 2;

    /**
     * Loads the parameters and prepares the dialog state; afterInitView reads shareParams and
     * mList, so if the extra is missing, nothing past the early return is set up.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            shareParams = (ShareParams) getIntent().getSerializableExtra("shareParams");
        }
        if (shareParams == null) {
            return;
        }

        // The share URL is fetched only when third-party sharing is on and the caller gave no URL;
        // the request is asynchronous, so a share tapped before it returns carries the empty URL.
        if (!shareParams.noThirdShare && StringUtils.isEmpty(shareParams.shareUrl)) {
            getDetail(shareParams.id, shareParams.isMp, shareParams.contentType);
        }

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted) -> {
            if (isGranted) {
                savePicture();
            }
        });

        loadDialog = DialogUtils.getInstance(activity).createProgressDialog(getString(R.string.generating));
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        int paddingVertical = getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        // The top padding adds the status bar height, because the window covers the whole screen
        // and the poster must sit below the bar.
        viewBinding.rlPoster.setPadding(padding, StatusBarHelper.getStatusBarHeight(activity) + paddingVertical, padding, paddingVertical);
        // The first build shows the generate-poster action (code 9) rather than the save action
        // (code 10).
        initShareData(false);

        SharedPreferencesHelper.getInstance(activity).saveKey("isJumpContinue", false);
    }

    /**
     * Only a response with code 0 and a parseable data object updates shareParams.shareUrl; any
     * other code, a null entity or a parse exception leaves the URL as it was.
     */
    public void getDetail(String id, boolean isMp, String contentType) {
        DetailRequest.getInstance(this).getDetail(isMp, id, contentType, json -> {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    NewsDetailEntity mNewsDetailEntity = NewsDetailEntity.createNewsDetailEntityFromJson(data);
                    if (mNewsDetailEntity == null) {
                        return;
                    }
                    shareParams.shareUrl = mNewsDetailEntity.shareLink;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected ShareContract.ISharePresenter createPresenter() {
        return new SharePresenter(activity);
    }

    /**
     * Turns the activity window into a bottom sheet the size of the screen, then wires the grid
     * and starts loading the invite QR code and, if requested, the poster.
     */
    @Override
    protected void afterInitView() {
        super.afterInitView();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DeviceUtils.getScreenWidth(activity);
        attributes.height = DeviceUtils.getScreenHeight(activity);
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(attributes);
        int radius = activity.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(activity, viewBinding.llShare, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, radius, radius, 0, 0, 0);
        AnimationUtil.entryFromBottom(activity, viewBinding.llShare, null);
        // A tap on the dimmed root area outside the panel closes the dialog.
        viewBinding.llShareRoot.setOnClickListener(v -> close());
        // These empty listeners make the views clickable, so a tap on them is consumed and does
        // not fall through to llShareRoot, which would close the dialog.
        viewBinding.recyclerView.setOnClickListener(v -> {
        });
        viewBinding.ivPoster.setOnClickListener(v -> {
        });
        // Five columns, so the usual eight actions fill two rows.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        shareAdapter = new ShareAdapter(R.layout.share_item);
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Cases 1 to 5 set shareType and then either share the local poster bitmap, when a
                // default poster was drawn, or share the link with currentPicUrl or the thumbnail
                // as the image.
                int index = shareAdapter.getItem(position).type;
                switch (index) {
                    case 1:// 微信好友
                        shareType = 3;
                        if (isDefaultPoster) {
                            shareLocalPic(3);
                        } else {
                            shareWechat();
                        }
                        break;
                    case 2:// 微信朋友圈
                        shareType = 4;
                        if (isDefaultPoster) {
                            shareLocalPic(4);
                        } else {
                            shareWechatMoments();
                        }
                        break;
                    case 3:// 微博
                        shareType = 5;
                        if (isDefaultPoster) {
                            shareLocalPic(5);
                        } else {
                            shareWeiBo();
                        }
                        break;
                    case 4:// QQ好友
                        shareType = 1;
                        if (isDefaultPoster) {
                            shareLocalPic(1);
                        } else {
                            shareQQ();
                        }
                        break;
                    case 5:// QQ空间
                        shareType = 2;
                        if (isDefaultPoster) {
                            shareLocalPic(2);
                        } else {
                            shareQZone();
                        }
                        break;
                    case 6:// 复制链接
                        copyLink();
                        break;
                    case 7:// 举报
                        report();
                        break;
                    case 8:// 保存邀请二维码
                        // Points currentPicUrl back at the invite QR code before saving, so the
                        // save downloads that image rather than any poster.
                        currentPicUrl = shareParams.inviteQrcode;
                        checkPermission();
                        break;
                    case 9:
                        // Code 9 asks the server for a poster; code 10, which replaces it once a
                        // poster is shown, saves that poster.
                        generatePoster();
                        break;
                    case 10:
                        checkPermission();
                        break;
                    // Swaps the action grid for the font slider inside the same panel and dims the
                    // divider line.
                    case 13:
                        viewBinding.recyclerView.setVisibility(View.GONE);
                        viewBinding.raeSeekBar.setVisibility(View.VISIBLE);
                        viewBinding.dialogLine.setAlpha(0.3f);
                        // The slider works in a scale where 18 stands for a font factor of 1.0, so
                        // the stored factor is multiplied by 18 here.
                        viewBinding.raeSeekBar.setFontSize(FontUtils.getFontSize(activity) * 18);
                        viewBinding.raeSeekBar.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
                            @Override
                            public void onFontChange(float v) {
                                // Converts back to a factor: a slider value of 27 gives 27 / 18 =
                                // 1.5, and 18 gives 1.0.
                                float selectFontSize = v / 18f;
                                Log.d("xjs", "onFontChange: selectFontSize====>" + selectFontSize);
                                FontUtils.setFontSize(activity, selectFontSize);
                                CloudBlobApplication.setAppFontSize(selectFontSize);
                                // The new size is stored both in preferences and in the
                                // application, and then a RecreateEvent is posted so that screens
                                // listening on EventBus can rebuild with the new size.
                                EventBus.getDefault().post(new RecreateEvent());
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        viewBinding.tvCancel.setOnClickListener(v -> close());

        viewBinding.recyclerView.setAdapter(shareAdapter);
        // mList was built by initShareData during initData.
        shareAdapter.setList(mList);

        loadInviteQrcode();

        // Lets the caller ask for a poster as soon as the dialog opens, without tapping code 9.
        if (shareParams.isDefaultPoster) {
            generatePoster();
        }
    }

    /**
     * Shows the progress dialog and starts the presenter request; the reply comes back through
     * getPosterUrlResult, which closes the dialog on every path.
     */
    private void generatePoster() {
        loadDialog.show();
        // The poster request uses "special_v3" in place of "topic". The field itself is changed,
        // so later calls such as report() see the new value.
        if ("topic".equals(shareParams.contentType)) {
            shareParams.contentType = "special_v3";
        }
        mPresenter.getPosterUrl(shareParams.id, shareParams.contentType, shareParams.isMp, shareParams.menuId);
    }

    // 在本地生成默认海报
    private void generateDefaultPoster() {
        // Cancelled here as well because showPoster's failure path reaches this method with the
        // dialog still showing.
        if (loadDialog.isShowing()) {
            loadDialog.cancel();
        }
        isDefaultPoster = true;
        viewBinding.rlDefaultPoster.setVisibility(View.VISIBLE);
        int qrCodeWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_80);
        // The QR code encodes shareUrl in a square of qb_px_80 pixels; if getDetail has not filled
        // the URL yet, the code is built from whatever value it holds now.
        Bitmap qrCode = QRCodeUtil.createQRCodeBitmap(shareParams.shareUrl, qrCodeWidth, qrCodeWidth);
        viewBinding.ivQrcode.setImageBitmap(qrCode);
        viewBinding.tvTitle.setText(shareParams.title);
        // The poster shows the moment it was drawn, in the form "yyyy-MM-dd HH:mm", for example
        // 2024-05-01 09:30.
        viewBinding.tvDate.setText(Common.dateTimeToStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
        // Rebuilds the grid so that code 9 becomes code 10, and the poster can now be saved.
        initShareData(true);
        shareAdapter.setNewInstance(mList);
    }

    /**
     * Loads currentPicUrl as a drawable. On success the grid switches to the save action and the
     * image is shown; a null resource or a load failure falls back to the locally drawn poster.
     */
    private void showPoster() {
        Glide.with(activity).load(currentPicUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (loadDialog.isShowing()) {
                    loadDialog.cancel();
                }

                // With a null image, a failure toast is shown together with the fallback poster.
                if (resource == null) {
                    generateDefaultPoster();
                    CustomToastUtils.show(activity, R.string.failed_text);
                    return;
                }

                // Rebuilds the grid only after the image is ready, so the save action never
                // appears for a poster that failed to load.
                initShareData(true);
                shareAdapter.setNewInstance(mList);

                viewBinding.ivPoster.setVisibility(View.VISIBLE);
                viewBinding.ivPoster.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // No toast on this path, unlike the null-resource case above.
                super.onLoadFailed(errorDrawable);
                // 海报加载失败，生成默认海报
                generateDefaultPoster();
            }
        });
    }

    /**
     * When an invite QR code is given it becomes currentPicUrl, so the platform shares send it as
     * their image and the save action (code 8) stores it.
     */
    private void loadInviteQrcode() {
        if (!TextUtils.isEmpty(shareParams.inviteQrcode)) {
            currentPicUrl = shareParams.inviteQrcode;
            viewBinding.ivInviteQrcode.setVisibility(View.VISIBLE);
            Glide.with(activity).load(shareParams.inviteQrcode).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewBinding.ivInviteQrcode);
        }
    }


    /**
     * Reports a finished share attempt twice: once to the analytics helper, keyed by user id and
     * content id, and once to the server through ShareRequest together with the platform code held
     * in shareType.
     */
    private void recordShare() {
        if (shareParams != null) {
            String rid;
            // Content flagged isMp is attributed to the MP account id; all other content is
            // attributed to the regular user id.
            if (shareParams.isMp) {
                rid = AccountUtils.getMpUserId(activity);
            } else {
                rid = AccountUtils.getUserId(activity);
            }
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, rid, shareParams.id);
            ShareRequest.getInstance(activity).share(shareParams.id, shareParams.title, shareParams.type, shareType, shareParams.isMp);
        }
    }

    /**
     * Builds the action list in display order. When all options are on and there is no invite QR
     * code the list is [9 or 10, 1, 2, 4, 5, 3, 6, 13]; with noThirdShare set, only the font
     * action (13) and the report action (7) can remain.
     */
    private void initShareData(boolean showPoster) {
        mList = new ArrayList<>();

        if (!shareParams.noThirdShare) {
            // The poster action is left out when an invite QR code is present, because that QR
            // code takes the place of the poster image.
            if (!shareParams.hidePosterBtn && TextUtils.isEmpty(shareParams.inviteQrcode)) {
                if (showPoster) {
                    mList.add(new ShareModuleEntity(10));
                } else {
                    mList.add(new ShareModuleEntity(9));
                }
            }
            mList.add(new ShareModuleEntity(1));
            mList.add(new ShareModuleEntity(2));
            mList.add(new ShareModuleEntity(4));
            mList.add(new ShareModuleEntity(5));
            mList.add(new ShareModuleEntity(3));
            // Copying the link (6) and saving the invite QR code (8) exclude each other, since
            // both depend on whether inviteQrcode is set.
            if (TextUtils.isEmpty(shareParams.inviteQrcode)) {
                mList.add(new ShareModuleEntity(6));
            } else {
                mList.add(new ShareModuleEntity(8));
            }
        }
        if (!shareParams.noFontSet) {
            mList.add(new ShareModuleEntity(13));
        }
        if (shareParams.hasReportBtn) {
            mList.add(new ShareModuleEntity(7));
        }
    }

    /**
     * Request code 100. On grant, onPermissionsGranted calls savePicture for this request code.
     * The rationale dialog is shown before the system prompt.
     */
    private void checkPermission() {
        // With permission already granted the picture is saved at once; otherwise the request
        // reaches savePicture later through onPermissionsGranted.
        if (EasyPermissions.hasPermissions(activity, PermissionDescDialogUtils.getImageWritePermission())) {
            savePicture();
        } else {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, getString(R.string.txt_permission_storage));
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 100, PermissionDescDialogUtils.getImageWritePermission())
                            .setRationale(R.string.read_write_permission)
                            .setPositiveButtonText(R.string.confirm)
                            .setNegativeButtonText(R.string.cancel)
                            .build());
        }
    }

    /**
     * On grant, the file is written first because QZone shares a local file path. Without
     * permission it requests code 101; granting it later runs the local share again.
     */
    private void qZoneCheckPermission(Bitmap bitmap) {
        // The bitmap is written to disk and shared as a file path, since QZone gets a path here
        // and not a bitmap.
        if (EasyPermissions.hasPermissions(activity, PermissionDescDialogUtils.getImageWritePermission())) {
            String path = saveQBitmap(bitmap);
            Platform platform = ShareSDK.getPlatform(QZone.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicQZone(platform, path);
        } else {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, getString(R.string.txt_permission_storage));
            EasyPermissions.requestPermissions(this, getString(R.string.read_write_permission), 101, PermissionDescDialogUtils.getImageWritePermission());
        }
    }

    /**
     * Same flow as qZoneCheckPermission but for QQ friends; the denied branch asks again under
     * code 101 without first showing the storage description dialog.
     */
    private void qqCheckPermission(Bitmap bitmap) {
        if (EasyPermissions.hasPermissions(activity, PermissionDescDialogUtils.getImageWritePermission())) {
            String path = saveQBitmap(bitmap);
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicQQ(platform, path);
        } else {
            // A grant for code 101 calls shareLocalPic(shareType), which draws the bitmap again,
            // so the bitmap passed here is not kept.
            EasyPermissions.requestPermissions(this, getString(R.string.read_write_permission), 101, PermissionDescDialogUtils.getImageWritePermission());
        }
    }

    // 保存分享到QQ的图片
    private String saveQBitmap(Bitmap bitmap) {
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // would use the same name.
        File file = new File(PathUtils.getImageDirectory(activity) + File.separator + System.currentTimeMillis() + ".png");
        try {
            OutputStream outputStream = new FileOutputStream(file);
            // The bitmap is written as JPEG at quality 80, whatever the file extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
            // The media-scanner broadcast makes the new image visible in the gallery.
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intentBc.setData(uri);
            activity.sendBroadcast(intentBc);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the path returned is empty, and that empty path is passed on to
            // the QQ or QZone share.
            return "";
        }
    }

    /**
     * Saves what the locally drawn poster view shows on screen, not a fresh rendering.
     */
    private void saveDefaultPoster(File file) {
        Bitmap bitmap = convertViewToBitmap(viewBinding.rlDefaultPoster);
        saveBitmap(file, bitmap);
    }

    /**
     * Returns the view's drawing cache bitmap. It belongs to the view and reflects the view's
     * state when the cache was built.
     */
    private Bitmap convertViewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Saves the current image: the local poster snapshot when one was drawn, otherwise a fresh
     * download of currentPicUrl through Glide.
     */
    private void savePicture() {

        String imageDirectory = PathUtils.getImageDirectory(activity);
        // Without a usable image directory the save stops here and shows a failure toast.
        if (TextUtils.isEmpty(imageDirectory)) {
            CustomToastUtils.show(activity, getString(R.string.save_fail));
            return;
        }
        File file = new File(imageDirectory + File.separator + System.currentTimeMillis() + ".png");

        // The default poster exists only as a view, so it is captured from the screen instead of
        // being downloaded.
        if (isDefaultPoster) {
            saveDefaultPoster(file);
            return;
        }

        // The file is written only when Glide delivers the bitmap; no failure callback is
        // overridden, so a failed download writes nothing and shows no toast.
        Glide.with(activity).asBitmap().load(currentPicUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                saveBitmap(file, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * On success this shows a toast and closes the dialog; on an IOException it shows a failure
     * toast and the dialog stays open.
     */
    private void saveBitmap(File file, Bitmap bitmap) {
        try {
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intentBc.setData(uri);
            activity.sendBroadcast(intentBc);
            CustomToastUtils.show(activity, getString(R.string.save_success));
            close();
        } catch (IOException e) {
            e.printStackTrace();
            CustomToastUtils.show(activity, getString(R.string.save_fail));
        }
    }

    /**
     * Shares the locally drawn poster. QQ and QZone first save it to a file behind the storage
     * check, while WeChat, Moments and Weibo receive the bitmap directly.
     */
    private void shareLocalPic(int shareType) {
        // The bitmap stays null unless a default poster has been drawn; the item-click cases call
        // this method only in that state.
        Bitmap bitmap = null;
        if (isDefaultPoster) {
            bitmap = convertViewToBitmap(viewBinding.rlDefaultPoster);
        }
        if (shareType == 1) {
            qqCheckPermission(bitmap);
        } else if (shareType == 2) {
            qZoneCheckPermission(bitmap);
        } else if (shareType == 3) {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicWeChat(platform, bitmap);
        } else if (shareType == 4) {
            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicWeChatMoments(platform, bitmap);
        } else if (shareType == 5) {
            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicWeiBo(platform, bitmap);
        }
    }

    // 分享QQ好友
    private void shareQQ() {
        // Returns with a toast when the QQ app is not installed, before any statistics are sent.
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.qq_not_installed));
            return;
        }
        int type = -1;
        String img = shareParams.thumb;
        // The image type passed is 2 when currentPicUrl is set (a poster or invite QR code) and -1
        // when the thumbnail is used.
        if (!TextUtils.isEmpty(currentPicUrl)) {
            type = 2;
            img = currentPicUrl;
        }
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareQQ(platform, shareParams.shareUrl, img, shareParams.title, shareParams.desc, type);
        // The dialog closes right away; the share result later reaches platformActionListener,
        // which calls recordShare.
        close();
    }

    // 分享到QQ空间
    private void shareQZone() {
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.qq_not_installed));
            return;
        }
        int type = -1;
        String img = shareParams.thumb;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            type = 2;
            img = currentPicUrl;
        }
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareQZone(platform, shareParams.shareUrl, img, shareParams.title, shareParams.desc, type);
        close();
    }

    // 分享到新浪微博
    private void shareWeiBo() {
        // Unlike the QQ and WeChat paths, this method does no installed-app check before sharing.
        String img = shareParams.thumb;
        int type = -1;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            type = 2;
            img = currentPicUrl;
        }
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareSinaWeibo(platform, shareParams.shareUrl, img, shareParams.title, shareParams.desc, type);
        close();
    }

    // 分享到微信
    private void shareWechat() {
        // Returns with a toast when the WeChat app is not installed.
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
            return;
        }
        int type = -1;
        String img = shareParams.thumb;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            type = 2;
            img = currentPicUrl;
        }
        Log.d("xjs", "shareWechat: shareImg=======>" + img);
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareWechat(platform, shareParams.shareUrl, img, shareParams.title, shareParams.desc, type);
        close();
    }

    // 分享到朋友圈
    private void shareWechatMoments() {
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(R.string.wechat_not_installed));
            return;
        }
        int type = -1;
        String img = shareParams.thumb;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            type = 2;
            img = currentPicUrl;
        }
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareWechatMoments(platform, shareParams.shareUrl, img, shareParams.title, shareParams.desc, type);
        close();
    }

    /**
     * Starts the report screen with a numeric type and the content id, then closes the dialog.
     */
    private void report() {
        int feedbackType = TextUtils.isEmpty(shareParams.commentId) ? REPORT_TYPE_VIDEO : REPORT_TYPE_COMMENT;
        // The content type overrides the comment-based default; for example "wz" or "wzList" gives
        // 7 whether or not a commentId exists, while "topic" falls to the default.
        switch (shareParams.contentType) {
            case "dejin":
                feedbackType = 4;
                break;
            case "clue_report":
                feedbackType = 8;
                break;
            case "circle":
                feedbackType = 5;
                break;
            case "fazak":
                feedbackType = 6;
                break;
            case "wzList":
            case "wz":
                feedbackType = 7;
                break;
            default:
                break;
        }

        Intent intent = new Intent(activity, EditReportInfoActivity.class).putExtra("reportType", feedbackType).putExtra("reportId", shareParams.id);
        activity.startActivity(intent);
        close();
    }

    // 复制链接
    private void copyLink() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share URL is used as both the clip label and its text.
        ClipData mClipData = ClipData.newPlainText(shareParams.shareUrl, shareParams.shareUrl);
        cm.setPrimaryClip(mClipData);
        CustomToastUtils.show(activity, R.string.copied_hint);
        close();
    }

    /**
     * Waits 100 ms, then slides the panel out toward the bottom; finish() is called from the
     * animation's end callback and also directly after the animation starts.
     */
    private void close() {
        new Handler().postDelayed(() -> {
            AnimationUtil.leaveFromBottom(activity, viewBinding.llShare, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            finish();
        }, 100);
    }

    /**
     * Calls recordShare on completion, on error and on cancel alike, so every share attempt is
     * reported with the current shareType.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            Log.d("xjs", "share++++++++++++++++++++++++++++++++++onComplete:--------------------------> ");
            recordShare();
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Log.d("xjs", "share++++++++++++++++++++++++++++++++++onError:--------------------------> ");
            recordShare();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.d("xjs", "share++++++++++++++++++++++++++++++++++onCancel:--------------------------> ");
            recordShare();
        }
    };

    /**
     * The presenter's answer to getPosterUrl: an empty URL draws the local poster, and any other
     * URL becomes currentPicUrl and is loaded by showPoster.
     */
    @Override
    public void getPosterUrlResult(String url) {
        if (TextUtils.isEmpty(url)) {
            if (loadDialog.isShowing()) {
                loadDialog.cancel();
            }
            // 生成默认海报
            generateDefaultPoster();
        } else {
            currentPicUrl = url;
            showPoster();
        }
    }

    /**
     * Empty: poster progress is shown through loadDialog, opened in generatePoster and closed when
     * the result or the image arrives.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Code 101 runs the pending local QQ or QZone share again; code 100 saves the current picture.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The share is repeated with the stored shareType, so the platform tapped before the
        // prompt is used.
        if (requestCode == 101) {
            shareLocalPic(shareType);
            return;
        }
        // Any request code other than 101, including 100 from checkPermission, leads to a save.
        savePicture();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when a permission is permanently denied; an ordinary
        // denial does nothing, and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(activity).setTitle(R.string.file_read_write_permission).setRationale(getString(R.string.txt_permission_storage)).build().show();
        }
    }

}
