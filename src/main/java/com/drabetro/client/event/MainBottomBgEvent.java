/*
 * Holds the integer type from the constructor; values other than 0 and 1 are not defined.
 */
package com.drabetro.client.event;

/**
 * Bottom bar background: type 1 dark (short video), 0 normal.
 */
public class MainBottomBgEvent {
    public int type;

    public MainBottomBgEvent(int type) {
        this.type = type;
    }
}
