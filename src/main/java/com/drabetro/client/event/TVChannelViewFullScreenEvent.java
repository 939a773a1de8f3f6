/*
 * Serializable event with a single flag that is true for full screen and false otherwise.
 */
package com.drabetro.client.event;

import java.io.Serializable;

public class TVChannelViewFullScreenEvent implements Serializable {
    public boolean isFullScreen;

    public TVChannelViewFullScreenEvent(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }
}
