/*
 * Splits one ad answer into three Poster lists, one per placement, each built by the same helper
 * from its JSON array.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ads of one request: list (channel), detail (detail page) and video (before/after a video).
 */
public class PosterEntity implements Serializable {
    public List<Poster> list;
    public List<Poster> detail;
    public List<Poster> video;

    /**
     * Each list is empty when its key is missing. A failure on an earlier key, or a null json,
     * leaves the later fields null.
     */
    public static PosterEntity createPosterEntityFromJson(JSONObject json) {
        PosterEntity entity = new PosterEntity();
        try {
            entity.list = createPosterListFromJson(json.getJSONArray("list"));
            entity.detail = createPosterListFromJson(json.getJSONArray("detail"));
            entity.video = createPosterListFromJson(json.getJSONArray("video"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Never returns null: a null array gives an empty list, and each element goes through
     * Poster.createPosterFromJson in JSON order.
     */
    private static List<Poster> createPosterListFromJson(JSONArray array) {
        List<Poster> posters = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                posters.add(Poster.createPosterFromJson(array.getJSONObject(i)));
            }
        }
        return posters;
    }
}
