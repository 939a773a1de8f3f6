/*
 * Wraps one RoomMessageExtra by reference; the public field is set by the constructor.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * A chat message of a live.
 */
public class LiveChatMessageEvent {
    public RoomMessageExtra roomMessageExtra;

    public LiveChatMessageEvent(RoomMessageExtra roomMessageExtra) {
        this.roomMessageExtra = roomMessageExtra;
    }
}
