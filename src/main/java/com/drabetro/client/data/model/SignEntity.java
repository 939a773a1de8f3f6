/*
 * Parses the sign-in answer into the run length lastDays and a list of per-day rewards, each built
 * by SignSettingEntity.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's sign-in state: days signed in a row and the reward of each day.
 */
public class SignEntity implements Serializable {
    public int lastDays;
    public List<SignSettingEntity> settings;

    /**
     * settings keeps the JSON order and is empty, not null, when the key is missing; lastDays
     * reads as 0 in that case. A null json throws before settings is set, so it stays null.
     */
    public static SignEntity createSignEntityFromJson(JSONObject json) {
        SignEntity entity = new SignEntity();
        try {
            entity.lastDays = json.getIntValue("last_days");
            JSONArray settingsArray = json.getJSONArray("settings");
            entity.settings = new ArrayList<>();
            if (settingsArray != null) {
                for (int i = 0; i < settingsArray.size(); i++) {
                    entity.settings.add(SignSettingEntity.createSignSettingEntityFromJson(settingsArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
