/*
 * Carries only an integer type, set by the constructor and unchecked.
 */
package com.drabetro.client.event;

/**
 * The floating voice player was closed.
 */
public class FloatXfCloseEvent {
    public int type;

    public FloatXfCloseEvent(int type) {
        this.type = type;
    }
}
