/*
 * Holds the app configuration as nested public-field beans with no parsing logic of their own;
 * only BrandIconEntity converts itself back to JSON.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The app's configuration from the menu answer: theme colour, mourning mode, brand icons, the top
 * and bottom navigation bars and the mine page. Kept as JSON by field name (AppData.saveAppInfo),
 * so it and its parts are plain beans with public fields.
 */
public class AppInfoEntity implements Serializable {
    public String primaryColor;
    public String style;
    public boolean isSilenceModeEnabled;    //是否开启哀悼模式
    public String mournLevel;
    public BrandIconEntity brandIconEntity;
    public TopNavigationBar topNavigationBar;
    public BottomNavigationBarEntity bottomNavigationBar;
    public PersonalEntity personalEntity;

    /**
     * The brand's loading and refresh icons, also handed to web pages as JSON.
     */
    public static class BrandIconEntity implements Serializable {
        public String pullDownIcon;
        public String pullUpIcon;
        public String pageLoadingIcon;
        public String videoLoadingIcon;
        public String defaultAvatarIcon;

        /**
         * fastjson's toJSON turns a bean into a JSONObject of its public fields keyed by field
         * name, so the cast holds and renaming a field changes its key in the output.
         */
        public JSONObject toJsonObject() {
            return (JSONObject) JSONObject.toJSON(this);
        }
    }

    /**
     * The top bar configuration; statusBarColor is an int, while the other colours in this file
     * are strings.
     */
    public static class TopNavigationBar implements Serializable {
        public String logo;
        public String logoDark;
        public String backgroundImg;
        public String backgroundImgDark;
        public int statusBarColor;
        public boolean personalShow;
        public TabBarEntity tabBar;
        public SearchBarEntity searchBar;
        public ApplicationEntity application;
    }

    /**
     * Mine page settings: a background image and a list of PersonalKongo entries.
     */
    public static class PersonalEntity implements Serializable {
        public String personalBackImg;
        public List<PersonalKongo> personalKongos;
    }
}
