/*
 * Constructor order is type, menuId, offset. offset is read with type 1, yet the constructor still
 * requires it for -1.
 */
package com.drabetro.client.event;

/**
 * Channel menuId scrolled: type 1 by offset, -1 back to the top.
 */
public class MainPageOffsetEvent {
    public int type;
    public String menuId;
    public int offset;

    public MainPageOffsetEvent(int type, String menuId, int offset) {
        this.type = type;
        this.menuId = menuId;
        this.offset = offset;
    }
}
