/*
 * Wraps the RoomMessage whose media is to be previewed; the constructor stores the reference in a
 * public field.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.RoomMessage;

/**
 * Asks the live room to preview the image or video of roomMessage.
 */
public class ImageViewPreViewEvent {
    public RoomMessage roomMessage;

    public ImageViewPreViewEvent(RoomMessage roomMessage) {
        this.roomMessage = roomMessage;
    }
}
