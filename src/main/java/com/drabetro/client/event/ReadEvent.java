/*
 * Carries only the read post's id, set by the constructor.
 */
package com.drabetro.client.event;

/**
 * A post (id) was read.
 */
public class ReadEvent {
    public String id;

    public ReadEvent(String id) {
        this.id = id;
    }
}
