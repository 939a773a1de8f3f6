/*
 * Holds the new message as a RoomMessageExtra reference, the same payload type the chat and update
 * events carry.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * A new live-room message.
 */
public class LiveRoomMessageEvent {
    public RoomMessageExtra roomMessageExtra;

    public LiveRoomMessageEvent(RoomMessageExtra roomMessageExtra) {
        this.roomMessageExtra = roomMessageExtra;
    }
}
