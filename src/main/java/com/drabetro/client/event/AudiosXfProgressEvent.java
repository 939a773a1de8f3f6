/*
 * Like the detail progress event but adds state. Constructor order is postId, duration, position,
 * state, and all four fields stay public and writable.
 */
package com.drabetro.client.event;

/**
 * Progress and state of the floating voice player for post postId.
 */
public class AudiosXfProgressEvent {
    public String postId;
    public long duration;
    public long position;
    public int state;

    public AudiosXfProgressEvent(String postId, long duration, long position, int state) {
        this.postId = postId;
        this.duration = duration;
        this.position = position;
        this.state = state;
    }
}
