/*
 * Reuses all of BannerTVItemProvider and changes only the view type it registers, so radio items
 * bind through the same code as TV items.
 */
package com.drabetro.client.ui.news.item.tvbroadcast;

import com.drabetro.client.ui.news.NewsItemStyle;

/**
 * Renders view type 36 (radio): the radio channels of the item, shown and played in the list as
 * the TV channels are (startPlay when the row comes into view, pausePlay when it leaves,
 * onDestroy with the list).
 */
public class BannerBroadcastItemProvider extends BannerTVItemProvider {

    @Override
    public int getItemViewType() {
        return NewsItemStyle.TYPE_RADIO;
    }
}
