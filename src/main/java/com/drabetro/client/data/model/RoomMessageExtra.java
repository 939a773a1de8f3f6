/*
 * Parses a chat message with its pieces, then derives three parallel gallery lists from the image
 * and video pieces, so a preview can page through them by one index.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A message of a live room or chat. thumbsList, imgVideoList and roomMessageImgVideoList hold its
 * images and videos (thumbs, urls, pieces) for the gallery preview.
 */
public class RoomMessageExtra implements Serializable {
    public String msgId;
    public String name;
    public String content;
    public String url;
    public boolean isTop;
    public boolean showNewLine;
    public List<RoomMessage> messages;
    /**
     * Initialised here, not in the factory, so the three gallery lists are never null, even when
     * parsing fails.
     */
    public List<String> thumbsList = new ArrayList<>();
    public List<String> imgVideoList = new ArrayList<>();
    public List<RoomMessage> roomMessageImgVideoList = new ArrayList<>();

    public RoomMessageExtra() {
    }

    /**
     * messages must be filled before the gallery loop runs. A missing messages key gives an empty
     * list, and so empty gallery lists.
     */
    public static RoomMessageExtra createRoomMessageExtraFromJson(JSONObject json) {
        RoomMessageExtra entity = new RoomMessageExtra();
        try {
            entity.msgId = json.getString("msg_id");
            entity.name = json.getString("name");
            entity.content = json.getString("content");
            entity.url = json.getString("url");
            entity.isTop = json.getBooleanValue("is_top");
            JSONArray messagesArray = json.getJSONArray("messages");
            entity.messages = new ArrayList<>();
            if (messagesArray != null) {
                for (int i = 0; i < messagesArray.size(); i++) {
                    entity.messages.add(RoomMessage.createRoomMessageFromJson(messagesArray.getJSONObject(i)));
                }
            }
            // Example: pieces [text, image(url a, no thumb), video(url b, thumb t)] give
            // thumbsList [a, t], imgVideoList [a, b] and the two media pieces, in that order.
            for (RoomMessage message : entity.messages) {
                // Putting the literal first keeps a null contentType from throwing; such a piece
                // is skipped.
                if ("image".equals(message.contentType) || "video".equals(message.contentType)) {
                    entity.thumbsList.add(message.thumb != null ? message.thumb : message.url);
                    entity.imgVideoList.add(message.url);
                    entity.roomMessageImgVideoList.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
