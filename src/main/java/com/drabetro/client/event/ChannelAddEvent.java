/*
 * Carries the tapped view, the channel entity and its list position. The constructor sets all
 * three, and the getters return the same public fields, so either access path sees the same
 * values.
 */
package com.drabetro.client.event;

import android.view.View;

import com.drabetro.client.data.model.MenuEntity;

/**
 * A channel (at position in the more-channels list, shown by view) is to be added to my channels.
 */
public class ChannelAddEvent {
    public View view;
    public MenuEntity channel;
    public int position;

    public ChannelAddEvent(View view, MenuEntity channel, int position) {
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
