/*
 * Parses one search page into a total count and the posts list, which NewsItemEntity builds from
 * the posts key.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * A page of search results.
 */
public class SearchEntity implements Serializable {
    public int count;
    public List<NewsItemEntity> posts;

    /**
     * count reads as 0 when missing; it is read separately and is not derived from posts.
     */
    public static SearchEntity createSearchEntityFromJson(JSONObject json) {
        SearchEntity entity = new SearchEntity();
        try {
            entity.count = json.getIntValue("count");
            entity.posts = NewsItemEntity.createNewsItemEntityListFromJson(json, "posts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
