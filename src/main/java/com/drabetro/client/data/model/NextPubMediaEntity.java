/*
 * Parses the reference to the next media from JSON, building its payload with PayLoad's parser.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The media published next after a detail (next_pub_media), opened by the "next" button.
 */
public class NextPubMediaEntity implements Serializable {
    public String postId;
    public String contentType;
    public String url;
    public PayLoad payLoad;

    /**
     * A null json (no next media) gives null.
     */
    public static NextPubMediaEntity createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NextPubMediaEntity entity = new NextPubMediaEntity();
        // Other absent keys give null strings.
        try {
            entity.postId = json.getString("post_id");
            entity.contentType = json.getString("content_type");
            entity.url = json.getString("url");
            // payLoad is never null once parsing gets this far, because PayLoad's parser returns
            // an empty object for a null json.
            entity.payLoad = PayLoad.createPayLoadFromJson(json.getJSONObject("payload"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
