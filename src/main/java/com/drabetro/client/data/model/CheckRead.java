/*
 * Parses one message box's unread state from JSON; the field names match the JSON keys.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Whether a message box (message_type: like, comment, at, ...) has unread messages.
 */
public class CheckRead implements Serializable {
    public String message_type;
    public boolean new_message;
    public int new_message_count;

    /**
     * Missing keys give null, false and 0, and a null json is caught, so the result is never null.
     */
    public static CheckRead createCheckReadFromJson(JSONObject json) {
        CheckRead entity = new CheckRead();
        try {
            entity.message_type = json.getString("message_type");
            entity.new_message = json.getBooleanValue("new_message");
            entity.new_message_count = json.getIntValue("new_message_count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
