/*
 * Parses a mini program entry from JSON: an int state and, when present, the nested applet data.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A mini program to open: state 0 is available, applet what to download and run.
 */
public class AppletEntity implements Serializable {
    public int state;
    public Applet applet;

    /**
     * A missing state reads as 0. Applet parsing has no try of its own, so an error there is
     * caught here, leaving state set and applet null.
     */
    public static AppletEntity createAppletEntityFromJson(JSONObject json) {
        AppletEntity entity = new AppletEntity();
        try {
            entity.state = json.getIntValue("state");
            // applet stays null when the key is absent, so callers must check it before use.
            if (json.getJSONObject("applet") != null) {
                entity.applet = Applet.createAppletFromJson(json.getJSONObject("applet"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public static class Applet implements Serializable {
        public String appId;
        public String uniId;
        public String name;
        public String desc;
        public String icon;
        public String file;         //wgt包地址
        public String version;
        public String indexPage;

        /**
         * Every field is a plain string copy of its snake_case key, and a missing key gives null;
         * a null json throws.
         */
        public static Applet createAppletFromJson(JSONObject json) {
            Applet applet = new Applet();
            applet.appId = json.getString("app_id");
            applet.uniId = json.getString("uni_id");
            applet.name = json.getString("name");
            applet.desc = json.getString("desc");
            applet.icon = json.getString("icon");
            applet.file = json.getString("file");
            applet.version = json.getString("version");
            applet.indexPage = json.getString("index_page");
            return applet;
        }
    }
}
