/*
 * Bridges the older cloud screens to the current app: the theme colour comes from AppData, and
 * both openers hand an item or a list position to the current app's ActivityUtils, which picks the
 * detail screen. Everything is static and holds no state.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;

import java.util.List;

/**
 * Routing and theme of the older cloud screens. Their news items are the current app's items, so a
 * tapped item opens in the current app's detail screens (com.drabetro.client.utils.ActivityUtils).
 */
public class ActivityUtils {

    /**
     * The app's theme colour (the server's primary colour when it sent one).
     */
    public static int getThemeColor(Context context) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read as a colour, so
        // the stored theme value must be in a form such as #RRGGBB.
        return Color.parseColor(AppData.getThemeColor(context));
    }

    /**
     * Opens one item in the detail screen of its content type. The bundle's extras go along with
     * the intent. The flag of the older signature changes nothing in the current detail screens.
     */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewsItemEntity item, boolean flag) {
        // The extras are copied onto the intent before it is handed on, so the detail screen sees
        // the bundle's keys next to the item.
        intent.putExtras(bundle);
        com.drabetro.client.utils.ActivityUtils.startDetailActivity(context, intent, item);
    }

    /**
     * Opens the item at position of a list, as a list item of the current app is opened (short
     * videos open in the swipeable video player with the other short videos of the list).
     */
    public static void startNewsDetailActivity(Context context, int position, List<NewsItemEntity> list) {
        com.drabetro.client.utils.ActivityUtils.openDetail(context, position, list);
    }
}
