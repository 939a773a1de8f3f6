/*
 * Parses one switchable site from JSON: a display name, a language code and two base addresses,
 * kept as the strings given.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A site (sub-station) the app can switch to: its name, language and server addresses.
 */
public class Site implements Serializable {
    public String showName;
    public String lang;
    public String apiUrl;
    public String h5Url;

    public Site() {
    }

    /**
     * Missing keys stay null and nothing checks the addresses; a failure still returns the
     * instance.
     */
    public static Site createSiteFromJson(JSONObject json) {
        Site entity = new Site();
        try {
            entity.showName = json.getString("show_name");
            entity.lang = json.getString("lang");
            entity.apiUrl = json.getString("api_url");
            entity.h5Url = json.getString("h5_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
