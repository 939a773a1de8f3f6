/*
 * Shares a web page through ShareSDK, either straight to a named platform or after the user picks
 * one from a dialog. showShare chooses the path, and both paths end in share. share fills
 * ShareParams, hands them to the platform and reports the outcome only as a toast.
 */
package com.calbedor.wsapp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.calbedor.library.util.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享（ShareSDK）：platform 为平台名时直接分享到该平台，为空时先让用户选择平台
 */
public class ShareUtil {
    /**
     * PLATFORMS and LABELS are parallel arrays. The dialog shows LABELS, and the tapped index
     * picks the platform name at the same index, so both must keep the same order and length.
     */
    private static final String[] PLATFORMS = {QQ.NAME, SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME};
    private static final String[] LABELS = {"QQ", "新浪微博", "微信好友", "微信朋友圈"};

    public static void showShare(final Context context, String platform, final String title, final String text,
                                 final String imageUrl, final String url) {
        // A null or empty platform opens the chooser. Any other value is passed to ShareSDK
        // unchanged.
        if (TextUtils.isEmpty(platform)) {
            new AlertDialog.Builder(context).setTitle("分享到").setItems(LABELS, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    share(PLATFORMS[which], title, text, imageUrl, url);
                }
            }).show();
        } else {
            share(platform, title, text, imageUrl, url);
        }
    }

    private static void share(String platform, String title, String text, String imageUrl, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        // When text is empty the title is used as the body, so the share always carries some text.
        sp.setText(TextUtils.isEmpty(text) ? title : text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        // The platform name is not validated here; it is exactly what the caller or the dialog
        // supplied.
        Platform plat = ShareSDK.getPlatform(platform);
        // The listener only shows toasts. Nothing is returned to the caller, so share works as
        // fire-and-forget.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ToastUtil.getInstance().showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastUtil.getInstance().showToast("分享失败：" + t.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.getInstance().showToast("取消分享");
            }
        });
        plat.share(sp);
    }
}
