/*
 * Abstract image-loading contract: a subclass renders the request that a TRSImg describes, using
 * the given context.
 */
package com.calbedor.library.imageloader.provider;

import android.content.Context;

import com.calbedor.library.imageloader.type.TRSImg;

/**
 * 提供图片请求的相关接口
 */

public abstract class TRSBaseImageLoaderProvider {
    public abstract void loadImage(Context context, TRSImg tSImg);
}
