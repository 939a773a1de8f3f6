/*
 * Parses a post's display style: the list model string, a list of cover images built by the nested
 * Data factory, and three banner strings.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Display style of a post: list model ("1", "1+", "3"...), cover images and banner colours.
 */
public class Style implements Serializable {
    public String model;
    public List<Data> data;
    public String topImageUrl;
    public String bannerUrl;
    public String bannerThemeColor;

    /**
     * A null json (no style key) gives null.
     */
    public static Style createStyleFromJson(JSONObject json) {
        // Callers must null-check the result; every other factory in this package returns an
        // object even for bad input.
        if (json == null) {
            return null;
        }
        Style style = new Style();
        try {
            style.model = json.getString("model");
            style.topImageUrl = json.getString("top_image_url");
            style.bannerUrl = json.getString("banner_url");
            style.bannerThemeColor = json.getString("banner_theme_color");
            // data is created before its array is read, so a missing data key gives an empty list;
            // a failure on an earlier read leaves it null.
            style.data = new ArrayList<>();
            JSONArray array = json.getJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    style.data.add(Data.createDataFromJson(array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return style;
    }

    /**
     * One cover entry of three strings. Each stays null when its key is missing, and a failure
     * returns the entry as filled so far.
     */
    public static class Data implements Serializable {
        public String thumb;
        public String url;
        public String webpThumb;

        public static Data createDataFromJson(JSONObject json) {
            Data data = new Data();
            try {
                data.thumb = json.getString("thumb");
                data.url = json.getString("url");
                data.webpThumb = json.getString("webp_thumb");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }
    }
}
