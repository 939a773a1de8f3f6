/*
 * Immutable parameters for one image load, built through the nested Builder and read by
 * TRSImageLoaderUtil.loadImage. Builder fields left unset keep Java defaults: null URL and view,
 * placeholder 0 and strategy 0, so only an explicit strategy 1 triggers the WIFI-only rule.
 */
package com.calbedor.library.imageloader.type;

import android.widget.ImageView;

/**
 * 一次图片加载的参数：地址、占位图、目标View、加载策略（1：仅在 WIFI 下联网加载）
 */
public class TRSImg {
    private String url;
    private int placeHolder;
    private ImageView imgView;
    private int strategy;

    /**
     * Copies the builder's values at build time; later builder changes do not affect this
     * instance, and one builder can produce several.
     */
    private TRSImg(Builder builder) {
        this.url = builder.url;
        this.placeHolder = builder.placeHolder;
        this.imgView = builder.imgView;
        this.strategy = builder.strategy;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public int getStrategy() {
        return strategy;
    }

    /**
     * Every setter returns the builder, so calls chain and end in build().
     */
    public static class Builder {
        private String url;
        private int placeHolder;
        private ImageView imgView;
        private int strategy;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder strategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public TRSImg build() {
            return new TRSImg(this);
        }
    }
}
