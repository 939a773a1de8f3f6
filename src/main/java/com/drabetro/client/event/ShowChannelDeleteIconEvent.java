/*
 * Carries the on or off state of the channel edit mode; the public field and getShow return the
 * same value.
 */
package com.drabetro.client.event;

/**
 * Turns the edit mode (delete icons) of my channels on or off.
 */
public class ShowChannelDeleteIconEvent {
    public boolean show;

    public ShowChannelDeleteIconEvent(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }
}
