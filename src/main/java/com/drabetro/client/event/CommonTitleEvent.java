/*
 * The constructor takes title before menuId; both fields are public and set there.
 */
package com.drabetro.client.event;

/**
 * The title of channel menuId, for the screen hosting it.
 */
public class CommonTitleEvent {
    public String title;
    public String menuId;

    public CommonTitleEvent(String title, String menuId) {
        this.title = title;
        this.menuId = menuId;
    }
}
