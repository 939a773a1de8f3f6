/*
 * Wraps the booked-live list by reading its "posts" array through NewsItemEntity's shared list
 * parser.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The lives the user has booked, shown on the mine page.
 */
public class LiveBookingEntity implements Serializable {
    public List<NewsItemEntity> posts;

    public static LiveBookingEntity createEntityFromJson(JSONObject json) {
        LiveBookingEntity entity = new LiveBookingEntity();
        try {
            // Any exception from that parser is printed and leaves posts null.
            entity.posts = NewsItemEntity.createNewsItemEntityListFromJson(json, "posts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
