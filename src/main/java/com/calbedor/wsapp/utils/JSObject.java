/*
 * Bridge object exposed to WebView JavaScript. The page can report its title and image sources,
 * ask whether it runs inside the app, and ask the app to share the News item given at
 * construction. The title and image calls only store values in fields.
 */
package com.calbedor.wsapp.utils;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calbedor.wsapp.entity.News;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>WebView JavaScript 接口</p>
 * <p>与 Native 交互</p>
 *
 */
public class JSObject {

    private Context mContext;
    private Handler mHandler;
    private String mTitle = "";
    private List<String> mImgList;

    private News news;

    public JSObject(Context context) {
        mContext = context;
        mHandler = new Handler();
    }

    public JSObject(Context context, News news) {
        mContext = context;
        mHandler = new Handler();
        this.news = news;
    }

    /**
     * 添加新闻标题
     *
     * @param title 新闻标题
     */
    @JavascriptInterface
    public void addTitle(final String title) {
        mTitle = title;
    }

    /**
     * 添加新闻图片
     *
     * @param src 图片路径
     */
    @JavascriptInterface
    public void addImage(final String src) {

        // The list is created on the first image, so it stays null if the page adds none.
        // Duplicates are kept in call order.
        if (mImgList == null) {
            mImgList = new ArrayList<>();
        }

        mImgList.add(src);
    }

    /**
     * 返回内嵌网页的环境，JS据此判断在什么环境中运行
     */
    @JavascriptInterface
    public int isWsApp() {
        // Always 1, so page script can tell it is running inside the app's WebView.
        return 1;
    }

    /**
     * 分享新闻
     *
     * @param type
     */
    @JavascriptInterface
    public void share(final int type) {

        try {
            // Type 1, or any unrecognised value, shares to QQ; 2 shares to Sina Weibo, 3 to WeChat
            // friends and 4 to WeChat Moments.
            String platform = QQ.NAME;
            if (type == 1) {
                platform = QQ.NAME;
            } else if (type == 2) {
                platform = SinaWeibo.NAME;
            } else if (type == 3) {
                platform = Wechat.NAME;
            } else if (type == 4) {
                platform = WechatMoments.NAME;
            }

            // When the one-argument constructor was used, news is null and the call does nothing.
            if (news != null) {
                // Takes the first image when the list has one; otherwise an empty string.
                String image = news.getImages() != null && !news.getImages().isEmpty() ? news.getImages().get(0) : "";
                ShareUtil.showShare(mContext, platform, news.getTitle(), news.getContent(), image, news.getUrl());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
