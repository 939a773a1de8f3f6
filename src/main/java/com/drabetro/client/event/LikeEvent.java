/*
 * Pairs a post id with its new liked state, both set by the constructor.
 */
package com.drabetro.client.event;

/**
 * A post (id) was liked or unliked.
 */
public class LikeEvent {
    public String id;
    public boolean isLiked;

    public LikeEvent(String id, boolean isLiked) {
        this.id = id;
        this.isLiked = isLiked;
    }
}
