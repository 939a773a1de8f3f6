/*
 * Parses a site group from JSON: an icon string and the sites under it, each built by
 * Site.createSiteFromJson.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of sites under one icon.
 */
public class SubSiteEntity implements Serializable {
    public String icon;
    public List<Site> sites;

    /**
     * sites keeps the JSON order and is empty, not null, when the key is missing; a null json
     * leaves both fields null.
     */
    public static SubSiteEntity createSubSiteEntity(JSONObject json) {
        SubSiteEntity entity = new SubSiteEntity();
        try {
            entity.icon = json.getString("icon");
            JSONArray sitesArray = json.getJSONArray("sites");
            entity.sites = new ArrayList<>();
            if (sitesArray != null) {
                for (int i = 0; i < sitesArray.size(); i++) {
                    entity.sites.add(Site.createSiteFromJson(sitesArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
