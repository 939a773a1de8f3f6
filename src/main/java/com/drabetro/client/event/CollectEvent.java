/*
 * Pairs a post id with its new collected state, both set by the constructor.
 */
package com.drabetro.client.event;

/**
 * A post (id) was collected or uncollected.
 */
public class CollectEvent {
    public String id;
    public boolean isCollect;

    public CollectEvent(String id, boolean isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }
}
