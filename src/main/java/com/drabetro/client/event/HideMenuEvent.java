/*
 * hide true hides the bottom menu and false shows it; set by the constructor.
 */
package com.drabetro.client.event;

/**
 * Asks to hide or show the bottom menu.
 */
public class HideMenuEvent {
    public boolean hide;

    public HideMenuEvent(boolean hide) {
        this.hide = hide;
    }
}
