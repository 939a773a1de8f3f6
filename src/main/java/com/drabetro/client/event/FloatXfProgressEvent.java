/*
 * The constructor takes postId, then position; both public fields are set there and not validated.
 */
package com.drabetro.client.event;

/**
 * Asks the floating voice player to seek post postId to position (ms).
 */
public class FloatXfProgressEvent {
    public String postId;
    public long position;

    public FloatXfProgressEvent(String postId, long position) {
        this.postId = postId;
        this.position = position;
    }
}
