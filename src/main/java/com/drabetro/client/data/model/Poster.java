/*
 * Holds one ad parsed from a JSON object by createPosterFromJson, and compares ads by posterId
 * alone, so lists and sets of posters treat two copies of the same ad as one.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * An ad (poster) placed in a channel list at position, on a detail page, or before/after a video.
 */
public class Poster implements Serializable {
    public String posterId;
    public String url;
    public int position;
    public boolean isRed;
    public boolean isOpening;   //片头广告
    public boolean isEnding;    //片尾广告

    /**
     * Missing keys leave defaults: null strings, 0 and false. A null json throws inside the try,
     * the error is printed, and an empty Poster is still returned, never null.
     */
    public static Poster createPosterFromJson(JSONObject json) {
        Poster poster = new Poster();
        try {
            poster.posterId = json.getString("poster_id");
            poster.url = json.getString("url");
            poster.position = json.getIntValue("position");
            poster.isOpening = json.getBooleanValue("is_opening");
            poster.isEnding = json.getBooleanValue("is_ending");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poster;
    }

    /**
     * Two posters are the same ad when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Poster)) {
            return false;
        }
        // A null posterId equals nothing but the same instance.
        return posterId != null && posterId.equals(((Poster) o).posterId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and every null id hashes to 0.
        return posterId == null ? 0 : posterId.hashCode();
    }
}
