package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The answer of the update check: whether a newer version exists and where to get it.
 */
public class UpdateEntity implements Serializable {
    public boolean update;

    public static UpdateEntity createUpdateEntityFromJson(JSONObject json) {
        UpdateEntity entity = new UpdateEntity();
        try {
            entity.update = json.getBooleanValue("update");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
