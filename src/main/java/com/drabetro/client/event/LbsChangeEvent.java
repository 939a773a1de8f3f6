/*
 * The constructor takes geo_code before list_id; both are plain Strings in public fields.
 */
package com.drabetro.client.event;

/**
 * The local channel list_id switched to area geo_code.
 */
public class LbsChangeEvent {
    public String geo_code;
    public String list_id;

    public LbsChangeEvent(String geo_code, String list_id) {
        this.geo_code = geo_code;
        this.list_id = list_id;
    }
}
