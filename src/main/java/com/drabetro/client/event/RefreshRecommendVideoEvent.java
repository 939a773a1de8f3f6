/*
 * Holds one boolean refresh, set by the constructor, with no other state.
 */
package com.drabetro.client.event;

/**
 * Asks the short-video lists to reload.
 */
public class RefreshRecommendVideoEvent {
    public boolean refresh;

    public RefreshRecommendVideoEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
