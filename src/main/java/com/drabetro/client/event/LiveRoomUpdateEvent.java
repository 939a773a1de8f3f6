/*
 * Carries the changed message as a RoomMessageExtra, the same type new-message events carry, so
 * only the event class tells them apart.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * A live-room message was changed.
 */
public class LiveRoomUpdateEvent {
    public RoomMessageExtra roomMessageExtra;

    public LiveRoomUpdateEvent(RoomMessageExtra roomMessageExtra) {
        this.roomMessageExtra = roomMessageExtra;
    }
}
