/*
 * Registers the app with the WeChat open SDK and then gives ShareSDK the developer settings for
 * five share platforms: WeChat friends, WeChat Moments, QQ, QZone and Sina Weibo. regToWX is the
 * entry point and calls every setter in turn after the WeChat registration. Each setter builds its
 * own fresh map and passes it to ShareSDK.setPlatformDevInfo under that platform's NAME constant,
 * so no state is shared between them.
 */
package com.drabetro.client.utils.Helper;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * WXHelper
 *
 * 微信分享帮助类
 */

public class WXHelper {

    /**
     * The IWXAPI instance is local and is not kept after registration. The true argument to
     * createWXAPI asks the WeChat SDK to check the app signature.
     */
    public static void regToWX(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        // 将应用的appid注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Each call below writes a different platform name, so each setter only replaces the
        // settings for its own platform.
        setWechatDevInfo();
        setWechatMomentsDevInfo();
        setQQDevInfo();
        setQZoneDevInfo();
        setSinaWeiboDevInfo();
    }

    /**
     * Id and SortId go from 1 to 5 across the five setters, in the same order regToWX calls them,
     * and each platform gets its own number.
     */
    public static void setWechatDevInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Id", "1");
        map.put("SortId", "1");
        map.put("AppId", "YOUR_WECHAT_APP_ID");
        map.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        // BypassApproval is a Boolean object, not a string like Id and SortId, because the map's
        // values are typed Object.
        map.put("BypassApproval", false);
        map.put("Enable", true);
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map);
    }

    public static void setWechatMomentsDevInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Id", "2");
        map.put("SortId", "2");
        map.put("AppId", "YOUR_WECHAT_APP_ID");
        map.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        map.put("BypassApproval", false);
        map.put("Enable", true);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, map);
    }

    /**
     * QQ takes AppId plus AppKey instead of AppSecret. QZone below reuses the same QQ id and key.
     */
    public static void setQQDevInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Id", "3");
        map.put("SortId", "3");
        map.put("AppId", "YOUR_QQ_APP_ID");
        map.put("AppKey", "YOUR_QQ_APP_KEY");
        map.put("BypassApproval", false);
        map.put("Enable", true);
        ShareSDK.setPlatformDevInfo(QQ.NAME, map);
    }

    public static void setQZoneDevInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", "4");
        map.put("SortId", "4");
        map.put("AppId", "YOUR_QQ_APP_ID");
        map.put("AppKey", "YOUR_QQ_APP_KEY");
        map.put("BypassApproval", false);
        map.put("Enable", true);
        ShareSDK.setPlatformDevInfo(QZone.NAME, map);
    }

    /**
     * Weibo uses only AppKey/AppSecret with no AppId and no BypassApproval, and adds callback and
     * redirect URLs plus shareByAppClient set to true.
     */
    public static void setSinaWeiboDevInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", "5");
        map.put("SortId", "5");
        map.put("AppKey", "YOUR_WEIBO_APP_KEY");
        map.put("AppSecret", "YOUR_WEIBO_APP_SECRET");
        map.put("CallbackUrl", "http://www.sharesdk.cn");
        map.put("RedirectUrl", "http://www.sharesdk.cn");
        map.put("shareByAppClient", true);
        map.put("Enable", true);
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, map);
    }

}
