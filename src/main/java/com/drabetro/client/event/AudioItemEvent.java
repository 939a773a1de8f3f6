/*
 * Holds only the integer state, set by the constructor; no other values are defined here.
 */
package com.drabetro.client.event;

/**
 * State of an audio item of a list; 1 stops the other players.
 */
public class AudioItemEvent {
    public int state;

    public AudioItemEvent(int state) {
        this.state = state;
    }
}
