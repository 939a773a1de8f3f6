/*
 * Parses one socket frame into a numeric type and, when present, a message built by
 * RoomMessageExtra.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A live-room socket frame: type 0 chat, 1 barrage, 2 update, 3 room message, 5 refetch.
 */
public class RoomMessageSocket implements Serializable {
    public int type;
    public RoomMessageExtra msg;

    /**
     * A missing type reads as 0, so the frame is handled as chat. msg stays null when the frame
     * has no msg object, so readers must check it.
     */
    public static RoomMessageSocket createRoomMessageSocketFromJson(JSONObject json) {
        RoomMessageSocket entity = new RoomMessageSocket();
        try {
            entity.type = json.getIntValue("type");
            if (json.getJSONObject("msg") != null) {
                entity.msg = RoomMessageExtra.createRoomMessageExtraFromJson(json.getJSONObject("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
