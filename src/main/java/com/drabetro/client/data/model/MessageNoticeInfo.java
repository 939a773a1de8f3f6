/*
 * Reads a system message's payload object and keeps only that payload's title.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A system message; its payload carries the title shown.
 */
public class MessageNoticeInfo implements Serializable {
    public Payload payload;

    /**
     * payload stays null when the key is absent, and a null json is caught and gives an entity
     * with a null payload.
     */
    public static MessageNoticeInfo createMessageNoticeInfoFromJson(JSONObject json) {
        MessageNoticeInfo entity = new MessageNoticeInfo();
        try {
            if (json.getJSONObject("payload") != null) {
                entity.payload = Payload.createPayloadFromJson(json.getJSONObject("payload"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public static class Payload implements Serializable {
        public String title;

        /**
         * There is no try here; the caller passes it only a non-null object.
         */
        public static Payload createPayloadFromJson(JSONObject json) {
            Payload payload = new Payload();
            payload.title = json.getString("title");
            return payload;
        }
    }
}
