/*
 * Bundles the item entity, by reference, with its player state and list position. Constructor
 * order is entity, state, position, and all fields stay public.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.NewsItemEntity;

/**
 * Player state of the fly-card item newsItemEntity (VideoView states) at position.
 */
public class FlyCardStateEvent {
    public NewsItemEntity newsItemEntity;
    public int state;
    public int position;

    public FlyCardStateEvent(NewsItemEntity newsItemEntity, int state, int position) {
        this.newsItemEntity = newsItemEntity;
        this.state = state;
        this.position = position;
    }
}
