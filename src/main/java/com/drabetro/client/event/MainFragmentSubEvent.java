/*
 * Carries an integer type, set by the constructor and unchecked.
 */
package com.drabetro.client.event;

/**
 * The main page tab was selected again.
 */
public class MainFragmentSubEvent {
    public int type;

    public MainFragmentSubEvent(int type) {
        this.type = type;
    }
}
