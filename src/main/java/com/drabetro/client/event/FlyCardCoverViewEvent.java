/*
 * Carries only an integer type, set by the constructor.
 */
package com.drabetro.client.event;

/**
 * A fly card's cover view changed.
 */
public class FlyCardCoverViewEvent {
    public int type;

    public FlyCardCoverViewEvent(int type) {
        this.type = type;
    }
}
