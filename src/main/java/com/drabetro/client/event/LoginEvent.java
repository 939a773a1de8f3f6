/*
 * One boolean: true after login, false after logout.
 */
package com.drabetro.client.event;

/**
 * The user logged in or out.
 */
public class LoginEvent {
    public boolean isLoggedIn;

    public LoginEvent(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }
}
