/*
 * Reads the user's points summary from JSON; missing numbers come back as 0 and missing strings as
 * null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The user's points: total, those expiring at date, and the page background.
 */
public class IntegralEntity implements Serializable {
    public int integral;
    public int expireIntegral;
    public String date;
    public String background;

    /**
     * A null json throws on the first read and is caught, giving an entity with 0 points and null
     * strings.
     */
    public static IntegralEntity createIntegralEntityFromJson(JSONObject json) {
        IntegralEntity entity = new IntegralEntity();
        try {
            entity.integral = json.getIntValue("integral");
            entity.expireIntegral = json.getIntValue("expire_integral");
            entity.date = json.getString("date");
            entity.background = json.getString("background");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
