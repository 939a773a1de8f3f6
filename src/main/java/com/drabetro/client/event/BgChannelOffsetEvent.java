/*
 * Either constructor sets menuId, but one fills only percent and the other only offset and dy.
 * Fields the chosen constructor skips stay 0, so readers must know which form was sent.
 */
package com.drabetro.client.event;

/**
 * A channel list scrolled: percent scales the channel background, or offset/dy move it.
 */
public class BgChannelOffsetEvent {
    public float percent;
    public String menuId;
    public int offset;
    public int dy;

    public BgChannelOffsetEvent(float percent, String menuId) {
        this.percent = percent;
        this.menuId = menuId;
    }

    public BgChannelOffsetEvent(String menuId, int offset, int dy) {
        this.menuId = menuId;
        this.offset = offset;
        this.dy = dy;
    }
}
