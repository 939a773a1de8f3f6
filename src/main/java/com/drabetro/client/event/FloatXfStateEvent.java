/*
 * Holds one integer state from the constructor; values other than 1 are not defined here.
 */
package com.drabetro.client.event;

/**
 * Asks the floating voice player to change state (1 play).
 */
public class FloatXfStateEvent {
    public int state;

    public FloatXfStateEvent(int state) {
        this.state = state;
    }
}
