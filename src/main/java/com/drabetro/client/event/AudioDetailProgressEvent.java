/*
 * Carries one progress sample in public fields. The constructor takes duration before position,
 * the reverse of the class comment's wording, so callers must keep that order.
 */
package com.drabetro.client.event;

/**
 * Playback progress of the audio post postId (position of duration).
 */
public class AudioDetailProgressEvent {
    public String postId;
    public long duration;
    public long position;

    public AudioDetailProgressEvent(String postId, long duration, long position) {
        this.postId = postId;
        this.duration = duration;
        this.position = position;
    }
}
