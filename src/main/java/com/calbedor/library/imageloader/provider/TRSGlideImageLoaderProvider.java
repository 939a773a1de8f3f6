package com.calbedor.library.imageloader.provider;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.calbedor.library.application.TRSApplication;
import com.calbedor.library.imageloader.type.TRSImg;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.SettingUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载器的具体实现
 */

public class TRSGlideImageLoaderProvider extends TRSBaseImageLoaderProvider {
    /**
     * @param context 当前容器
     * @param trsImg  图片包装类
     */
    @Override
    public void loadImage(Context context, TRSImg trsImg) {

        boolean onlyWifiLoadImg = SettingUtil.getOnlyWifiLoadImg(context);

        if (!onlyWifiLoadImg) {
            loadNormal(context, trsImg);
        } else {
            // 策略1：仅在网络类型4时联网加载，否则只读缓存
            if (trsImg.getStrategy() == 1) {
                // The network type is queried through the application context from
                // TRSApplication.app(), not through the caller's context.
                int networkType = AppUtil.getNetWorkType(TRSApplication.app());
                if (networkType == 4) {
                    loadNormal(context, trsImg);
                } else {
                    loadCache(context, trsImg);
                }
            } else {
                // Any strategy other than 1 is loaded normally, even when the setting is on.
                loadNormal(context, trsImg);
            }

        }
    }

    private void loadNormal(Context context, TRSImg trsImg) {
        String url = trsImg.getUrl();
        if (!TextUtils.isEmpty(url) && url.startsWith("drawable://")) {
            //本地图片
            int resID = AppUtil.getInstance().getDrawableID(url.substring(url.lastIndexOf("/") + 1));
            // Both branches show the TRSImg placeholder until the image is ready, and both turn
            // off Glide's default fade-in.
            Glide.with(context)
                    .load(resID)
                    .placeholder(trsImg.getPlaceHolder())
                    .dontAnimate()
                    .into(trsImg.getImgView());
        } else {
            //网络图片
            Glide.with(context)
                    .load(trsImg.getUrl())
                    .placeholder(trsImg.getPlaceHolder())
                    .dontAnimate()
                    .into(trsImg.getImgView());
        }
    }

    private void loadCache(Context context, TRSImg trsImg) {
        // Glide first checks both its result and source disk caches for this URL, because of
        // DiskCacheStrategy.ALL.
        Glide.with(context)
                .using(new StreamModelLoader<String>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(
                            final String model, int width, int height) {
                        return new DataFetcher<InputStream>() {
                            @Override
                            public InputStream loadData(Priority priority) throws Exception {
                                throw new IOException();
                            }

                            @Override
                            public void cleanup() { /* nothing */ }

                            // Returning the URL as the id gives the same cache key that a normal
                            // network load of that URL uses, so that load's cached entry can be
                            // found.
                            @Override
                            public String getId() {
                                return model;
                            }

                            @Override
                            public void cancel() { /* nothing */ }
                        };
                    }


                })
                .load(trsImg.getUrl())
                .placeholder(trsImg.getPlaceHolder())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(trsImg.getImgView());
    }


}
