/*
 * Pairs an account id with its new follow state; both public fields are set by the only
 * constructor.
 */
package com.drabetro.client.event;

/**
 * A public account (id) was followed or unfollowed.
 */
public class AttentionEvent {
    public String id;
    public boolean isFollow;

    public AttentionEvent(String id, boolean isFollow) {
        this.id = id;
        this.isFollow = isFollow;
    }
}
