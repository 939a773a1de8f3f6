/*
 * Reads a reporter's home page from one JSON object into flat fields: identity and share link,
 * three counters, level with its icon, and two flags.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A journalist's home page: profile, counts and whether the user follows them.
 */
public class ReporterHomePageEntity implements Serializable {
    public String uuid;
    public String alias;
    public String avatar;
    public String sign;
    public String shareLink;
    public int contents; //作品数
    public int followers;
    public int likes;
    public String level;
    public String levelIcon;
    public boolean isFollowed;
    public boolean isJournalist;

    /**
     * Fields are read top to bottom inside one try, so a failure part way leaves the rest at null,
     * 0 or false while the entity is still returned. A null json gives an empty entity this way,
     * not null. Missing counters read as 0.
     */
    public static ReporterHomePageEntity createReporterHomePageEntityFromJson(JSONObject json) {
        ReporterHomePageEntity entity = new ReporterHomePageEntity();
        try {
            entity.uuid = json.getString("uuid");
            entity.alias = json.getString("alias");
            entity.avatar = json.getString("avatar");
            entity.sign = json.getString("sign");
            entity.shareLink = json.getString("share_link");
            entity.contents = json.getIntValue("contents");
            entity.followers = json.getIntValue("followers");
            entity.likes = json.getIntValue("likes");
            entity.level = json.getString("level");
            entity.levelIcon = json.getString("level_icon");
            entity.isFollowed = json.getBooleanValue("is_followed");
            entity.isJournalist = json.getBooleanValue("is_journalist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
