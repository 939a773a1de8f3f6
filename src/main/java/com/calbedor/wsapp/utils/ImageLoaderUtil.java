/*
 * Loads remote images into ImageViews. Each method builds a TRSImg request from the url, the
 * target view and strategy 1, then hands it to the shared TRSImageLoaderUtil instance.
 */
package com.calbedor.wsapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.calbedor.library.imageloader.TRSImageLoaderUtil;
import com.calbedor.library.imageloader.type.TRSImg;
import com.calbedor.wsapp.R;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtil {

    /**
     * Each call returns a new instance. The class holds no state, so any instance works the same.
     */
    public static ImageLoaderUtil newInstance() {
        return new ImageLoaderUtil();
    }

    /**
     * 加载正方形滑动图片、图片新闻样式滑动图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadImageSquare(Context context, String url, ImageView imageView) {
        TRSImg.Builder builder = new TRSImg.Builder();
        // Square images show the square default drawable while they load.
        TRSImg imgheader = builder.url(url).placeHolder(R.drawable.ic_default_square).imgView(imageView).strategy(1).build();
        TRSImageLoaderUtil.getInstance().loadImage(context, imgheader);
    }

    /**
     * 加载长方形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadImageRectangle(Context context, String url, ImageView imageView) {
        TRSImg.Builder builder = new TRSImg.Builder();
        // Unlike the square variant, this sets no placeholder.
        TRSImg imgheader = builder.url(url).imgView(imageView).strategy(1).build();
        TRSImageLoaderUtil.getInstance().loadImage(context, imgheader);
    }

}
