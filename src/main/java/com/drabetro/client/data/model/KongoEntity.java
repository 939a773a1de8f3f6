/*
 * Builds one kongo entry from JSON by reading its title, icon and link strings as they are.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One kongo (icon entry) of a channel's kongo area.
 */
public class KongoEntity implements Serializable {
    public String title;
    public String icon;
    public String link;

    /**
     * Absent keys leave null fields, and a null json is caught and yields an entity with all three
     * fields null.
     */
    public static KongoEntity createKongoEntityFromJson(JSONObject json) {
        KongoEntity entity = new KongoEntity();
        try {
            entity.title = json.getString("title");
            entity.icon = json.getString("icon");
            entity.link = json.getString("link");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
