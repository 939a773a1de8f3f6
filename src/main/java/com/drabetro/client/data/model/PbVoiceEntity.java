/*
 * Rebuilds the voice player's post from JSON, reading plain fields by key and passing style and
 * payload to the parsers of Style and PayLoad.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A post read aloud by the floating voice player: its text (content) or audio (payload) and
 * the card it shows. Stored as JSON in the "xf_voice" preference.
 */
public class PbVoiceEntity implements Serializable {
    public String postId;
    public String contentType;
    public boolean mp;
    public String title;
    public String content; //朗读的正文
    public String brief;
    public String summary;
    public int readCount;
    public long publishAt;
    public String source;
    public String thumb;
    public Style style;
    public PayLoad payload;

    public PbVoiceEntity() {
    }

    /**
     * Reads run in order inside one try, so an exception leaves later fields at their defaults. A
     * null json gives an entity with null strings, 0 counts and mp false.
     */
    public static PbVoiceEntity createPbVoiceEntityFromJson(JSONObject json) {
        PbVoiceEntity entity = new PbVoiceEntity();
        try {
            entity.postId = json.getString("post_id");
            entity.contentType = json.getString("content_type");
            entity.mp = json.getBooleanValue("mp");
            entity.title = json.getString("title");
            entity.content = json.getString("content");
            entity.brief = json.getString("brief");
            entity.summary = json.getString("summary");
            // Counts and publishAt read as 0 when absent.
            entity.readCount = json.getIntValue("read_count");
            entity.publishAt = json.getLongValue("publish_at");
            entity.source = json.getString("source");
            entity.thumb = json.getString("thumb");
            // style and payload are parsed only when present, so both stay null for absent keys,
            // even though PayLoad's parser would return an empty object for null.
            if (json.getJSONObject("style") != null) {
                entity.style = Style.createStyleFromJson(json.getJSONObject("style"));
            }
            if (json.getJSONObject("payload") != null) {
                entity.payload = PayLoad.createPayLoadFromJson(json.getJSONObject("payload"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
