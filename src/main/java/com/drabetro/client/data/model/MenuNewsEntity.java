/*
 * Parses one channel page recursively. banners and tops are MenuNewsEntity objects built by this
 * same method, so each carries its own posts list. posts comes from NewsItemEntity's list parser,
 * sections and kongos from their own per-item parsers, and the popup ad from Poster.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a channel: its posts, with banners and pinned posts, sub-sections and kongo entries.
 */
public class MenuNewsEntity implements Serializable {
    public String title;
    public int count;
    public List<NewsItemEntity> posts;
    /**
     * A nested page of the same type, read from the banners object.
     */
    public MenuNewsEntity banners;
    public MenuNewsEntity tops;
    public List<Section> sections;
    public List<KongoEntity> kongos;
    public Poster bigPopupAd;

    public MenuNewsEntity() {
    }

    /**
     * posts is always a list, empty when the key is absent.
     */
    public static MenuNewsEntity createMenuNewsEntityFromJson(JSONObject json) {
        MenuNewsEntity entity = new MenuNewsEntity();
        try {
            entity.title = json.getString("title");
            entity.count = json.getIntValue("count");
            entity.posts = NewsItemEntity.createNewsItemEntityListFromJson(json, "posts");
            // Absent banners or tops leave the field null, unlike posts.
            if (json.getJSONObject("banners") != null) {
                entity.banners = createMenuNewsEntityFromJson(json.getJSONObject("banners"));
            }
            if (json.getJSONObject("tops") != null) {
                entity.tops = createMenuNewsEntityFromJson(json.getJSONObject("tops"));
            }
            JSONArray sections = json.getJSONArray("sections");
            // sections and kongos stay null, not empty, when their arrays are absent, so callers
            // must check for null.
            if (sections != null) {
                entity.sections = new ArrayList<>();
                for (int i = 0; i < sections.size(); i++) {
                    // An exception from any entry ends the whole parse, so later sections, kongos
                    // and the popup ad are left unset.
                    entity.sections.add(Section.createSectionEntityFromJson(sections.getJSONObject(i)));
                }
            }
            JSONArray kongos = json.getJSONArray("kongos");
            if (kongos != null) {
                entity.kongos = new ArrayList<>();
                for (int i = 0; i < kongos.size(); i++) {
                    entity.kongos.add(KongoEntity.createKongoEntityFromJson(kongos.getJSONObject(i)));
                }
            }
            // big_popup_ad must be a JSON object; Poster parses its contents.
            if (json.getJSONObject("big_popup_ad") != null) {
                entity.bigPopupAd = Poster.createPosterFromJson(json.getJSONObject("big_popup_ad"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
