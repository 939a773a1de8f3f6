/*
 * Wraps the learning list by reading the "learnings" array through NewsItemEntity's shared list
 * parser.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The courses the user is learning, shown on the mine page.
 */
public class LearningCenterEntity implements Serializable {
    public List<NewsItemEntity> learnings;

    public static LearningCenterEntity createEntityFromJson(JSONObject json) {
        LearningCenterEntity entity = new LearningCenterEntity();
        try {
            // Absent keys are handled by NewsItemEntity's parser; any exception is printed and
            // leaves learnings null.
            entity.learnings = NewsItemEntity.createNewsItemEntityListFromJson(json, "learnings");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
