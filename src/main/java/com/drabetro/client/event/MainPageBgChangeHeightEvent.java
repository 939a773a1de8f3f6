/*
 * The constructor takes type before menuId; type should be 1 or -1, but nothing here checks it.
 */
package com.drabetro.client.event;

/**
 * Channel menuId asks the main page to grow (type 1) or shrink (-1) its background.
 */
public class MainPageBgChangeHeightEvent {
    public int type;
    public String menuId;

    public MainPageBgChangeHeightEvent(int type, String menuId) {
        this.type = type;
        this.menuId = menuId;
    }
}
