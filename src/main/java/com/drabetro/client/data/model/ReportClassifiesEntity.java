/*
 * Pairs a numeric id with a display name, set either directly by the two-argument constructor or
 * from JSON by the factory.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A field (classify) a report can be filed under.
 */
public class ReportClassifiesEntity implements Serializable {
    public int id;
    public String name;

    public ReportClassifiesEntity() {
    }

    public ReportClassifiesEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A missing id reads as 0 and a missing name as null; a failure still returns the instance.
     */
    public static ReportClassifiesEntity createReportClassifiesEntityFromJson(JSONObject json) {
        ReportClassifiesEntity entity = new ReportClassifiesEntity();
        try {
            entity.id = json.getIntValue("id");
            entity.name = json.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
