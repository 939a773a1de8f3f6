/*
 * Parses the update check answer from four JSON keys into public fields.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The answer of the update check: whether a newer version exists, its name and notes, and the
 * URL of its package.
 */
public class UpdateEntity implements Serializable {
    public boolean update;
    public String version;
    public String content;
    public String url;

    /**
     * A missing update key reads as false, so an incomplete answer means no update; version,
     * content and url stay null in that case.
     */
    public static UpdateEntity createUpdateEntityFromJson(JSONObject json) {
        UpdateEntity entity = new UpdateEntity();
        try {
            entity.update = json.getBooleanValue("update");
            entity.version = json.getString("version");
            entity.content = json.getString("content");
            entity.url = json.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
