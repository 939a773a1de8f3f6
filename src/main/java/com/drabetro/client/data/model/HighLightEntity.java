/*
 * Turns a search hit's highlight JSON into a content excerpt plus lists of hit keywords. Each key
 * is read on its own, so an absent key leaves only that field null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * Search hit highlight: the keywords hit in the title, the content excerpt and its keywords.
 */
public class HighLightEntity implements Serializable {
    public List<String> title;
    public String content;
    public List<String> contentKeywords;

    /**
     * Called for every item, so a null json (no highlight) gives null.
     */
    public static HighLightEntity createHighLightEntityFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        HighLightEntity entity = new HighLightEntity();
        // A parse error is printed and swallowed, so the caller still gets an entity holding
        // whatever fields were set before the failure.
        try {
            JSONArray title = json.getJSONArray("title");
            // title and contentKeywords stay null, not empty, when their arrays are absent.
            if (title != null) {
                entity.title = title.toJavaList(String.class);
            }
            entity.content = json.getString("content");
            JSONArray keywords = json.getJSONArray("content_keywords");
            if (keywords != null) {
                entity.contentKeywords = keywords.toJavaList(String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
