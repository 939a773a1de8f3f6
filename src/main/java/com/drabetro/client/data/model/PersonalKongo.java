/*
 * Holds one configurable entry with a label, icon, link, key and catalog. It is built either
 * locally with a drawable-style icon id or from a fastjson object.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

public class PersonalKongo {
    public String catalog;
    public String label;
    public String icon;
    public boolean enable = true;
    public String h5Url;
    public String key;
    public String appletId;
    public int localIcon = 0;
    public boolean showTip = false;

    public PersonalKongo(){}

    /**
     * For locally defined entries; icon, h5Url and appletId stay null.
     */
    public PersonalKongo(String label, int localIcon, String key, String catalog) {
        this.label = label;
        this.localIcon = localIcon;
        this.key = key;
        this.catalog = catalog;
    }

    /**
     * Returns null for a null object. An absent enable key gives false, overriding the true
     * initializer.
     */
    public static PersonalKongo createPersonalKongoFromJSON(JSONObject object) {
        if(object == null) {
            return null;
        }
        PersonalKongo personalKongo = new PersonalKongo();
        try {
            personalKongo.catalog = object.getString("catalog");
            personalKongo.label = object.getString("label");
            personalKongo.icon = object.getString("icon");
            personalKongo.enable = object.getBooleanValue("enable");
            personalKongo.h5Url = object.getString("h5Url");
            personalKongo.key = object.getString("key");
            personalKongo.appletId = object.getString("applet_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personalKongo;
    }
}
