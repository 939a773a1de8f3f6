/*
 * Parses a start-screen ad from a flat JSON object: its ids, the media to show (one image URL, a
 * list of them, or a video URL), how long to show it, and the targets a tap can open.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * A start-screen ad: an image (model 0) or a video (model 1) shown timeSize seconds, and what a
 * tap opens.
 */
public class StartAdEntity implements Serializable {
    public String adId;
    public String creativeId;
    public String advertiser;
    public int model;
    public String showUrl;
    public List<String> showUrls;
    public String videoUrl;
    public int timeSize; //展示时长（秒）
    public String contentType;
    public boolean isMp;
    public String postId;
    public String url;
    public String linkUrl;
    public String requestUrl;

    public static StartAdEntity createStartAdEntityFromJson(JSONObject json) {
        StartAdEntity entity = new StartAdEntity();
        try {
            entity.adId = json.getString("ad_id");
            entity.creativeId = json.getString("creative_id");
            entity.advertiser = json.getString("advertiser");
            // A missing model reads as 0, so the ad is treated as an image.
            entity.model = json.getIntValue("model");
            entity.showUrl = json.getString("show_url");
            // Unlike the other lists in this package, showUrls stays null, not empty, when the key
            // is missing, so readers must check it before use.
            JSONArray showUrlsArray = json.getJSONArray("show_urls");
            if (showUrlsArray != null) {
                // Each element is converted to a String.
                entity.showUrls = showUrlsArray.toJavaList(String.class);
            }
            entity.videoUrl = json.getString("video_url");
            // A missing time_size gives 0 seconds.
            entity.timeSize = json.getIntValue("time_size");
            entity.contentType = json.getString("content_type");
            entity.isMp = json.getBooleanValue("is_mp");
            entity.postId = json.getString("post_id");
            entity.url = json.getString("url");
            entity.linkUrl = json.getString("link_url");
            entity.requestUrl = json.getString("request_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
