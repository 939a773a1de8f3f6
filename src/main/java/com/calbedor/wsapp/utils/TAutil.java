/*
 * Records a news page view through TAController, passing the item's title and a map with its docId
 * under newsId.
 */
package com.calbedor.wsapp.utils;

import com.calbedor.tasdk.main.TAController;
import com.calbedor.wsapp.entity.News;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具类
 */
public class TAutil {

    /**
     * 点击每条新闻
     *
     * @param item
     */
    public static void pageStart(News item) {
        // A null item or a failing call is caught and printed, so callers such as the push
        // receiver carry on.
        try {
            Map<String, String> mapView = new HashMap<>();
            mapView.put("newsId", "" + item.getDocId());
            TAController.pageStartRecord(null, item.getTitle(), mapView, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
