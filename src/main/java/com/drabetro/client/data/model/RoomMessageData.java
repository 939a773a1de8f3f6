/*
 * Parses a page of live-room messages into two RoomMessageExtra lists and two string cursors. Each
 * element is built by RoomMessageExtra.createRoomMessageExtraFromJson, which also fills that
 * message's gallery lists.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of live-room messages: the pinned ones (topList), the stream, and the cursors.
 */
public class RoomMessageData implements Serializable {
    public List<RoomMessageExtra> topList;
    public List<RoomMessageExtra> streamList;
    /**
     * Kept as the answer's string; no ordering is computed from it here.
     */
    public String msgId;
    public String minMsgId; //最早一条的id，加载更早消息用

    /**
     * Each list is created just before its array is read, so a missing array gives an empty list.
     * A failure on top_list leaves streamList and both cursors null. Element order follows the
     * JSON.
     */
    public static RoomMessageData createRoomMessageDataFromJson(JSONObject json) {
        RoomMessageData entity = new RoomMessageData();
        try {
            JSONArray topListArray = json.getJSONArray("top_list");
            entity.topList = new ArrayList<>();
            if (topListArray != null) {
                for (int i = 0; i < topListArray.size(); i++) {
                    entity.topList.add(RoomMessageExtra.createRoomMessageExtraFromJson(topListArray.getJSONObject(i)));
                }
            }
            JSONArray streamListArray = json.getJSONArray("stream_list");
            entity.streamList = new ArrayList<>();
            if (streamListArray != null) {
                for (int i = 0; i < streamListArray.size(); i++) {
                    entity.streamList.add(RoomMessageExtra.createRoomMessageExtraFromJson(streamListArray.getJSONObject(i)));
                }
            }
            entity.msgId = json.getString("msg_id");
            entity.minMsgId = json.getString("min_msg_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
