/*
 * Parses a page of system messages, building each entry through MessageNoticeInfo's parser; list
 * is empty when the array is absent.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of system messages.
 */
public class MessageNoticeEntity implements Serializable {
    public List<MessageNoticeInfo> list;

    /**
     * A null json throws before list is set, so list stays null, and an exception from one entry
     * keeps the messages added before it.
     */
    public static MessageNoticeEntity createMessageNoticeEntityFromJson(JSONObject json) {
        MessageNoticeEntity entity = new MessageNoticeEntity();
        try {
            JSONArray listArray = json.getJSONArray("list");
            entity.list = new ArrayList<>();
            if (listArray != null) {
                for (int i = 0; i < listArray.size(); i++) {
                    entity.list.add(MessageNoticeInfo.createMessageNoticeInfoFromJson(listArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
