/*
 * Event object whose only payload is an integer type code set by its sender.
 */
package com.drabetro.client.event;

public class CommonAppBarEvent {
    public int type;

    public CommonAppBarEvent(int type) {
        this.type = type;
    }
}
