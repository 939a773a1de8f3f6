/*
 * Parses one reporter profile from a JSON object into public fields, including the follow state
 * and follower count that lists show.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A journalist (reporter) as listed on reports and details.
 */
public class ReporterEntity implements Serializable {
    public String uuid;
    public String name;
    public String avatar;
    public String desc;
    public boolean followed;
    public int followNum;
    public String level;

    public ReporterEntity() {
    }

    /**
     * Keys are snake_case (follow_num). Missing strings stay null, followed stays false and
     * followNum stays 0. An exception is printed and the partly filled entity is returned, so the
     * fields after the failing read keep their defaults.
     */
    public static ReporterEntity createReporterEntityFromJson(JSONObject json) {
        ReporterEntity entity = new ReporterEntity();
        try {
            entity.uuid = json.getString("uuid");
            entity.name = json.getString("name");
            entity.avatar = json.getString("avatar");
            entity.desc = json.getString("desc");
            entity.followed = json.getBooleanValue("followed");
            entity.followNum = json.getIntValue("follow_num");
            entity.level = json.getString("level");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
