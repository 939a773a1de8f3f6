/*
 * Parses one message piece; RoomMessageExtra reads contentType, url and thumb from it to pick out
 * images and videos for its gallery lists.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One piece of a live-room message: text, image or video (contentType) at url.
 */
public class RoomMessage implements Serializable {
    public String contentType;
    public String url;
    public String thumb;

    /**
     * contentType stays null when missing, so the piece counts as neither image nor video.
     */
    public static RoomMessage createRoomMessageFromJson(JSONObject json) {
        RoomMessage entity = new RoomMessage();
        try {
            entity.contentType = json.getString("content_type");
            entity.url = json.getString("url");
            entity.thumb = json.getString("thumb");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
