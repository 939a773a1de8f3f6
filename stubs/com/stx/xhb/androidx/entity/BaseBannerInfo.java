/*
 * Stand-in for XBanner (com.stx.xhb.androidx.entity.BaseBannerInfo), which no registry serves: what a
 * banner item offers, its image and its title.
 */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
