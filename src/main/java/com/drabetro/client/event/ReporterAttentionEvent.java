/*
 * Carries the new follow state of a journalist: true after a follow, false after an unfollow.
 */
package com.drabetro.client.event;

/**
 * A journalist was followed or unfollowed.
 */
public class ReporterAttentionEvent {
    public boolean isFollow;

    public ReporterAttentionEvent(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
