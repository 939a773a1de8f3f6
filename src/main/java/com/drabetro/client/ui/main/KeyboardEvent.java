/*
 * isShow is true when the keyboard appeared and false when it hid.
 */
package com.drabetro.client.ui.main;

/**
 * The soft keyboard was shown or hidden.
 */
public class KeyboardEvent {
    public boolean isShow;

    public KeyboardEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
