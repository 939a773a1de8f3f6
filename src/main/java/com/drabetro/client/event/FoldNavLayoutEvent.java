/*
 * Event object whose only payload is an integer type code chosen by the poster.
 */
package com.drabetro.client.event;

public class FoldNavLayoutEvent {
    public int type;

    public FoldNavLayoutEvent(int type) {
        this.type = type;
    }
}
