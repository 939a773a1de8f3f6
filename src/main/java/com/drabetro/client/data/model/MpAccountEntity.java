/*
 * Builds a public-account row from JSON; missing strings stay null and a missing is_follow reads
 * as false.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A public (mp) account shown in follow lists.
 */
public class MpAccountEntity implements Serializable {
    public String uid;
    public String name;
    public String avatar;
    public boolean isFollow;

    /**
     * A null json is caught on the first read, giving an entity with null strings and isFollow
     * false.
     */
    public static MpAccountEntity createMpAccountEntityFromJson(JSONObject json) {
        MpAccountEntity entity = new MpAccountEntity();
        try {
            entity.uid = json.getString("uid");
            entity.name = json.getString("name");
            entity.avatar = json.getString("avatar");
            entity.isFollow = json.getBooleanValue("is_follow");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
