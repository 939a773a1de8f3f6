/*
 * Single entry point that passes a TRSImg's URL, placeholder and target view to Glide, deciding
 * per request whether the network may be used.
 */
package com.calbedor.library.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calbedor.library.imageloader.type.TRSImg;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.SettingUtil;

/**
 * 图片加载入口。策略1：设置了“仅 WIFI 加载图片”且当前不是 WIFI（网络类型4）时只读缓存，未命中保留占位图
 */
public class TRSImageLoaderUtil {
    private static TRSImageLoaderUtil mInstance;

    public static TRSImageLoaderUtil getInstance() {
        if (mInstance == null) {
            mInstance = new TRSImageLoaderUtil();
        }
        return mInstance;
    }

    public void loadImage(Context context, TRSImg img) {
        // Example: strategy 1, setting on, mobile network (type 1) gives cacheOnly true, so a
        // cached image shows and an uncached one keeps the placeholder; on WIFI (4), or with
        // strategy 0, the image is fetched normally.
        boolean cacheOnly = img.getStrategy() == 1 && SettingUtil.getOnlyWifiLoadImg(context)
                && AppUtil.getNetWorkType(context) != 4;
        Glide.with(context).load(img.getUrl())
                .apply(new RequestOptions().placeholder(img.getPlaceHolder()).onlyRetrieveFromCache(cacheOnly))
                .into(img.getImgView());
    }
}
