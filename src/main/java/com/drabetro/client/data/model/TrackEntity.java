/*
 * Holds one track or series item parsed from JSON, with a nested PayLoad when present; the
 * two-argument constructor builds the lighter speed-picker rows.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One item of an album or a tracked series; also used for the rows of the speed picker.
 */
public class TrackEntity implements Serializable {
    public String postUid;      //专辑id
    public String cPostId;
    public String title;
    public int trackCount;
    public boolean subscribed;
    public String series;
    public boolean isSelected;
    public PayLoad payload;
    public long publishAt;

    public TrackEntity() {
    }

    /**
     * Sets only title and isSelected; every other field keeps its default, so such rows carry no
     * ids or payload.
     */
    public TrackEntity(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    /**
     * The factory never sets isSelected, so it stays false. payload stays null when the key is
     * absent, and publishAt reads as 0.
     */
    public static TrackEntity createTrackEntityFromJson(JSONObject json) {
        TrackEntity entity = new TrackEntity();
        try {
            entity.postUid = json.getString("post_uid");
            entity.cPostId = json.getString("c_post_id");
            entity.title = json.getString("title");
            entity.trackCount = json.getIntValue("track_count");
            entity.subscribed = json.getBooleanValue("subscribed");
            entity.series = json.getString("series");
            entity.publishAt = json.getLongValue("publish_at");
            if (json.getJSONObject("payload") != null) {
                entity.payload = PayLoad.createPayLoadFromJson(json.getJSONObject("payload"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
