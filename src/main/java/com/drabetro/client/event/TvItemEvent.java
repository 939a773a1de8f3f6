/*
 * Wraps a single int state of a TV list item; the event carries nothing else.
 */
package com.drabetro.client.event;

/**
 * State of a TV item of a list; 1 stops the other players.
 */
public class TvItemEvent {
    public int state;

    public TvItemEvent(int state) {
        this.state = state;
    }
}
