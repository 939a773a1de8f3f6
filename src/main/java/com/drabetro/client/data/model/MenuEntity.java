/*
 * Describes one channel of the app and builds it from the menu JSON, one key per field, with logo
 * parsed by the nested Logo class. The parser never sets currentID, cid, isHomePage or select, so
 * they keep their defaults until they are assigned elsewhere. The two-argument constructor gives a
 * bare channel that has only an id and a name.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A channel (menu) of the app: what it shows (type, contentType, layout, link) and how its tab looks.
 */
public class MenuEntity implements Serializable {
    public String id;
    public String name;
    public String type;
    public String contentType;
    public String layout;
    public String appType;
    public String appletAppId;      //小程序的appid
    public String link;
    public boolean capsule;
    public String trackId;
    public int isShowMain;          //0：不显示头部 1：显示头部
    public int location;            //1：固定频道
    public boolean notShowHome;
    public String background;
    public Logo logo;
    public int mournStyle;
    public String slug;
    public String parentId;
    public String postId;
    public String currentID;
    public boolean isMp;
    public String geo_code;
    public String liveId;
    public String cid;
    public boolean isHomePage;
    /**
     * The parser does not set this field, so it stays false until it is assigned.
     */
    public boolean select;

    public MenuEntity() {
    }

    /**
     * Builds a channel with only id and name; all other fields keep their defaults of null, 0 or
     * false.
     */
    public MenuEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Keys are read in order inside one try, so an exception on one read leaves every later field
     * at its default. For absent keys, getString gives null, getIntValue gives 0 and
     * getBooleanValue gives false.
     */
    public static MenuEntity createMenuEntityFromJson(JSONObject json) {
        MenuEntity entity = new MenuEntity();
        try {
            entity.id = json.getString("id");
            entity.name = json.getString("name");
            entity.type = json.getString("type");
            entity.contentType = json.getString("content_type");
            entity.layout = json.getString("layout");
            entity.appType = json.getString("app_type");
            entity.appletAppId = json.getString("applet_app_id");
            entity.link = json.getString("link");
            entity.capsule = json.getBooleanValue("capsule");
            entity.trackId = json.getString("track_id");
            entity.isShowMain = json.getIntValue("is_show_main");
            entity.location = json.getIntValue("location");
            entity.notShowHome = json.getBooleanValue("not_show_home");
            entity.background = json.getString("background");
            // logo stays null when the key is absent, because Logo's parser returns null for a
            // null json.
            entity.logo = Logo.createLogoFromJson(json.getJSONObject("logo"));
            entity.mournStyle = json.getIntValue("mourn_style");
            entity.slug = json.getString("slug");
            entity.parentId = json.getString("parent_id");
            entity.postId = json.getString("post_id");
            entity.isMp = json.getBooleanValue("is_mp");
            entity.geo_code = json.getString("geo_code");
            entity.liveId = json.getString("live_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Image shown in a channel tab instead of its name; scale multiplies the tab height.
     */
    public static class Logo implements Serializable {
        public String url;
        /**
         * Read with getFloatValue, so an absent scale is 0.
         */
        public float scale;

        /**
         * A null json gives null.
         */
        public static Logo createLogoFromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            Logo logo = new Logo();
            try {
                logo.url = json.getString("url");
                logo.scale = json.getFloatValue("scale");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return logo;
        }
    }
}
