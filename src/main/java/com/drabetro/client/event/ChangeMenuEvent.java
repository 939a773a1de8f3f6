/*
 * Only index is set by the constructor; postId stays null unless a sender assigns the public field
 * afterwards.
 */
package com.drabetro.client.event;

/**
 * Asks the main screen to switch to bottom tab index, or the main page to channel postId.
 */
public class ChangeMenuEvent {
    public int index;
    public String postId;

    public ChangeMenuEvent(int index) {
        this.index = index;
    }
}
