/*
 * Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerClickListener), which no registry serves:
 * told which page was tapped, counting pages from 1.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
