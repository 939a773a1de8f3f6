/*
 * Parses one schedule entry from JSON: the programme name, its start and end as strings, and
 * whether a replay exists, with its address.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One programme of a TV channel's schedule; startAt and endAt are date-time strings.
 */
public class TVChannelProgramEntity implements Serializable {
    public String alias;
    public String startAt;
    public String endAt;
    public boolean recordOpen;  //是否可回看
    public String mediaUrl;     //回看地址

    /**
     * Times are kept as given and are not parsed or compared here; recordOpen reads false and
     * mediaUrl null when missing.
     */
    public static TVChannelProgramEntity createTVChannelProgramEntityFromJson(JSONObject json) {
        TVChannelProgramEntity entity = new TVChannelProgramEntity();
        try {
            entity.alias = json.getString("alias");
            entity.startAt = json.getString("start_at");
            entity.endAt = json.getString("end_at");
            entity.recordOpen = json.getBooleanValue("record_open");
            entity.mediaUrl = json.getString("media_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
