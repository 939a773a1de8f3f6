/*
 * Holds the two reward amounts of one sign-in day, growth and integral, read as ints from JSON.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The reward of one sign-in day.
 */
public class SignSettingEntity implements Serializable {
    public int growth;
    public int integral;

    /**
     * Either amount reads as 0 when its key is missing.
     */
    public static SignSettingEntity createSignSettingEntityFromJson(JSONObject json) {
        SignSettingEntity entity = new SignSettingEntity();
        try {
            entity.growth = json.getIntValue("growth");
            entity.integral = json.getIntValue("integral");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
