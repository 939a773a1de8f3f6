/*
 * Mirrors ChannelAddEvent with the same three fields and getters, but position refers to the
 * my-channels list. The constructor sets all fields, which stay public and writable.
 */
package com.drabetro.client.event;

import android.view.View;

import com.drabetro.client.data.model.MenuEntity;

/**
 * A channel (at position in my channels, shown by view) is to be removed.
 */
public class ChannelRemoveEvent {
    public View view;
    public MenuEntity channel;
    public int position;

    public ChannelRemoveEvent(View view, MenuEntity channel, int position) {
        this.view = view;
        this.channel = channel;
        this.position = position;
    }

    public View getView() {
        return view;
    }

    public MenuEntity getChannel() {
        return channel;
    }

    public int getPosition() {
        return position;
    }
}
