/*
 * Sends share content to WeChat, WeChat Moments, QQ, QZone and Sina Weibo through ShareSDK
 * platforms, and turns share results into toasts. Each platform method first calls the matching
 * WXHelper dev-info setter and builds a new Platform.ShareParams, in most cases with a share type.
 * It then passes the params to share(), which fills title, text, links and image only when no
 * image data or path is set, and calls platform.share. Methods that take the app's ShareParams
 * also record a share statistic with its trackId. Result Messages go through ShareHandler, via a
 * weak reference, to handleMessage, which toasts success, failure or cancellation on the current
 * activity.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.drabetro.client.R;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.share.ShareDialogActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.Helper.WXHelper;
import com.drabetro.common.ShareSDKUtils;
import com.mob.tools.utils.ResHelper;

import java.lang.ref.WeakReference;

/**
 * 说明：分享工具类
 *
 */
public class ShareHelper {

    /**
     * Context from the first getInstance call; later callers' contexts are ignored, and share()
     * and the statistics calls use this one.
     */
    private Context context;

    private static final int MSG_ACTION_CALLBACK = 1;

    private static ShareHelper INSTANCE;

    private ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * The instance is created on the first call only, and the context passed then stays in the
     * static singleton.
     */
    public static ShareHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ShareHelper(context);
        }
        return INSTANCE;
    }

    public void share(Platform platform, Platform.ShareParams shareParams, String shareUrl, String imagePath, String title, String desc) {
        // A null platform sends nothing; shareParams must not be null, because it is read right
        // below.
        if (platform == null) {
            return;
        }
        // Text, title, URL and image are filled in only when no bitmap or image path is set; such
        // shares send the params as given.
        if (shareParams.getImageData() == null && TextUtils.isEmpty(shareParams.getImagePath())) {
            shareParams.setTitle(title);
            // An empty description falls back to a fixed string resource followed by a literal
            // suffix.
            if (TextUtils.isEmpty(desc)) {
                shareParams.setText(context.getString(R.string.the_wonderful_content_is_in_the_people_video) + "样例新闻");
            } else {
                shareParams.setText(desc);
            }
            shareParams.setTitleUrl(shareUrl);
            if (!TextUtils.isEmpty(imagePath) && (imagePath.contains("http://") || imagePath.contains("https://"))) {
                shareParams.setImageUrl(imagePath);
            } else {
                shareParams.setImagePath(ShareSDKUtils.copyImage2Data(R.mipmap.ic_launcher, context));
            }
            // The title link and the content URL both get shareUrl.
            shareParams.setUrl(shareUrl);
        }
        platform.share(shareParams);
    }

    //分享回调
    private static class ShareHandler extends Handler {
        /**
         * A weak reference lets the helper be collected while messages wait in the queue; once it
         * is cleared, the message is dropped.
         */
        private WeakReference<ShareHelper> weakReference;
        public ShareHandler(ShareHelper shareHelper) {
            weakReference = new WeakReference<>(shareHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareHelper shareHelper = weakReference.get();
            if (shareHelper == null) {
                return;
            }
            shareHelper.handleMessage(msg);
        }
    }

    private void handleMessage(Message msg) {
        // Toasts go to whichever activity is on top when the result arrives; arg1 picks the
        // outcome, and other what or arg1 values show nothing.
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        switch (msg.what) {
            case MSG_ACTION_CALLBACK: {
                //分享结果回调
                switch (msg.arg1) {
                    case 1: {
                        //成功
                        int shareSuc = ResHelper.getStringRes(activity, "share_completed");
                        // The resource id is used only when positive, so a string that is not
                        // found shows no toast.
                        if (shareSuc > 0) {
                            CustomToastUtils.show(activity, shareSuc);
                        }
                    }
                    break;
                    case 2: {
                        //失败
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)
                                || "WechatFavoriteNotSupportedException".equals(expName)) {
                            int wchatClientInavailable = ResHelper.getStringRes(activity, "wechat_client_inavailable");
                            if (wchatClientInavailable > 0) {
                                CustomToastUtils.show(activity, wchatClientInavailable);
                            }
                        } else if ("QQClientNotExistException".equals(expName)) {
                            int qqClientInavailable = ResHelper.getStringRes(activity, "qq_client_inavailable");
                            if (qqClientInavailable > 0) {
                                CustomToastUtils.show(activity, qqClientInavailable);
                            }
                        } else {
                            int shareFailed = ResHelper.getStringRes(activity, "share_failed");
                            if (shareFailed > 0) {
                                CustomToastUtils.show(activity, shareFailed);
                            }
                        }
                    }
                    break;
                    case 3: {
                        //取消分享
                        int shareCancel = ResHelper.getStringRes(activity, "share_canceled");
                        if (shareCancel > 0) {
                            CustomToastUtils.show(activity, shareCancel);
                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    public void shareWechat(Platform platform, ShareParams shareParams) {
        WXHelper.setWechatDevInfo();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        // Records a share event with the content's trackId before sharing; thumb is passed as the
        // image path, so only an http or https thumb is used as the picture.
        StatisticalUtils
                .getInstance()
                .StatisticalTJ(context, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        share(platform, params, shareParams.shareUrl, shareParams.thumb, shareParams.title, shareParams.desc);
    }

    public void shareWechat(Platform platform, String shareUrl, String imagePath, String title, String desc, int liveType) {
        WXHelper.setWechatDevInfo();
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // liveType 2 sets share type 2; any other value shares as a webpage.
        if (liveType == 2) {
            shareParams.setShareType(liveType);
        } else {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        }
        share(platform, shareParams, shareUrl, imagePath, title, desc);
    }

    public void shareLocalPicQQ(Platform platform, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            WXHelper.setQQDevInfo();
            Platform.ShareParams shareParams = new Platform.ShareParams();
            // Share type 2 is used for every local picture share; the empty strings are unused
            // because share() only fills them when no bitmap or image path is set.
            shareParams.setShareType(2);
            // A non-empty image path makes share() skip filling title, text and links, so only the
            // picture is sent.
            shareParams.setImagePath(imagePath);
            share(platform, shareParams, "", "", "", "");
        }
    }

    public void shareLocalPicQZone(Platform platform, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            WXHelper.setQZoneDevInfo();
            Platform.ShareParams shareParams = new Platform.ShareParams();
            // Same flow as shareLocalPicQQ, using the QZone dev info.
            shareParams.setShareType(2);
            shareParams.setImagePath(imagePath);
            share(platform, shareParams, "", "", "", "");
        }
    }

    public void shareLocalPicWeiBo(Platform platform, Bitmap bitmap) {
        if (bitmap != null) {
            WXHelper.setSinaWeiboDevInfo();
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(2);
            // Setting image data makes share() send only the bitmap, with share type 2.
            params.setImageData(bitmap);
            share(platform, params, "", "", "", "");
        }
    }

    public void shareLocalPicWeChat(Platform platform, Bitmap bitmap) {
        if (bitmap != null) {
            WXHelper.setWechatDevInfo();
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(2);
            // Same flow as shareLocalPicWeiBo, using the WeChat dev info.
            params.setImageData(bitmap);
            share(platform, params, "", "", "", "");
        }
    }

    public void shareLocalPicWeChatMoments(Platform platform, Bitmap bitmap) {
        if (bitmap != null) {
            WXHelper.setWechatMomentsDevInfo();
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(2);
            // Same flow as shareLocalPicWeiBo, using the WeChat Moments dev info.
            params.setImageData(bitmap);
            share(platform, params, "", "", "", "");
        }
    }

    public void shareWechatMoments(Platform platform, ShareParams shareParams) {
        WXHelper.setWechatMomentsDevInfo();
        Platform.ShareParams params = new Platform.ShareParams();
        // Same as shareWechat with the app's ShareParams, but with the Moments dev info.
        params.setShareType(Platform.SHARE_WEBPAGE);
        StatisticalUtils.getInstance().StatisticalTJ(
                context,
                StatisticalUtils.STATISTICAL_SHARE,
                shareParams.trackId);
        share(platform, params, shareParams.shareUrl, shareParams.thumb, shareParams.title, shareParams.desc);
    }

    public void shareWechatMoments(Platform platform, String shareUrl, String imagePath, String title, String desc, int liveType) {
        WXHelper.setWechatMomentsDevInfo();
        Platform.ShareParams params = new Platform.ShareParams();
        if (liveType == 2) {
            params.setShareType(liveType);
        } else {
            params.setShareType(Platform.SHARE_WEBPAGE);
        }
        share(platform, params, shareUrl, imagePath, title, desc);
    }

    public void shareQQ(Platform platform, String shareUrl, String imagePath, String title, String desc, int liveType) {
        WXHelper.setQQDevInfo();
        Platform.ShareParams params = new Platform.ShareParams();
        // Unlike the WeChat variants, no share type is set here unless liveType is 2.
        if (liveType == 2) {
            params.setShareType(liveType);
        }
        share(platform, params, shareUrl, imagePath, title, desc);
    }

    public void shareQZone(Platform platform, String shareUrl, String imagePath, String title, String desc, int liveType) {
        WXHelper.setQZoneDevInfo();
        Platform.ShareParams params = new Platform.ShareParams();
        if (liveType == 2) {
            params.setShareType(liveType);
        }
        share(platform, params, shareUrl, imagePath, title, desc);
    }

    public void shareSinaWeibo(Platform platform, ShareParams shareParams) {
        WXHelper.setSinaWeiboDevInfo();
        // No share type is set; the statistic is recorded as in the WeChat variants.
        Platform.ShareParams params = new Platform.ShareParams();
        StatisticalUtils.getInstance().StatisticalTJ(context, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        share(platform, params, shareParams.shareUrl, shareParams.thumb, shareParams.title, shareParams.desc);
    }

    public void shareSinaWeibo(Platform platform, String shareUrl, String imagePath, String title, String desc, int liveType) {
        WXHelper.setSinaWeiboDevInfo();
        Platform.ShareParams params = new Platform.ShareParams();
        // Same liveType rule as shareQQ: only 2 sets a share type.
        if (liveType == 2) {
            params.setShareType(liveType);
        }
        share(platform, params, shareUrl, imagePath, title, desc);
    }

    public void showShareDialog(Context context, ShareParams shareParams) {
        // Starts ShareDialogActivity with the caller's context, not the stored one, and passes the
        // params under the "shareParams" extra key.
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra("shareParams", shareParams);
        context.startActivity(intent);
    }

}
