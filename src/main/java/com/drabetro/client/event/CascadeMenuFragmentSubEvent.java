/*
 * Holds the channel id and the background for the main page, both set by the constructor;
 * background is a plain String.
 */
package com.drabetro.client.event;

/**
 * A cascade channel (id) shows another sub-channel, whose background the main page takes.
 */
public class CascadeMenuFragmentSubEvent {
    public String id;
    public String background;

    public CascadeMenuFragmentSubEvent(String id, String background) {
        this.id = id;
        this.background = background;
    }
}
