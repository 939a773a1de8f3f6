/*
 * The constructor takes type, then callback; both Strings are stored as given in public fields,
 * without checks.
 */
package com.drabetro.client.event;

/**
 * A web page asked for a permission (type, e.g. location); callback is its JS callback.
 */
public class JsPermissionEvent {
    public String type;
    public String callback;

    public JsPermissionEvent(String type, String callback) {
        this.type = type;
        this.callback = callback;
    }
}
