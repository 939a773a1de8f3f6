/*
 * Adds nothing to HorizontalShotVideoAdapter; the layout comes entirely from the constructor
 * argument.
 */
package com.drabetro.client.view.horizontal;

/**
 * The same cards for the news_short_video_item layout.
 */
public class HorizontalShotVideoAdapter2 extends HorizontalShotVideoAdapter {

    public HorizontalShotVideoAdapter2(int layoutResId) {
        super(layoutResId);
    }
}
