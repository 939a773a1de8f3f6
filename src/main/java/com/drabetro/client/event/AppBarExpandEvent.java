/*
 * Value holder: menuId names the target channel and state carries the expand or collapse code.
 * Both are set by the constructor and stay publicly writable.
 */
package com.drabetro.client.event;

/**
 * Asks the main page to expand (state 1) or collapse (-1) its app bar for channel menuId.
 */
public class AppBarExpandEvent {
    public String menuId;
    public int state;

    public AppBarExpandEvent(String menuId, int state) {
        this.menuId = menuId;
        this.state = state;
    }
}
