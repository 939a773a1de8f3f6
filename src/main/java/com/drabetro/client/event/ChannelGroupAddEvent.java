/*
 * Wraps a list of channel ids. The constructor keeps the given list reference and the getter
 * returns it, so later changes to that list show through.
 */
package com.drabetro.client.event;

import java.util.List;

/**
 * The channels (ids) of a channel group are to be added to my channels.
 */
public class ChannelGroupAddEvent {
    public List<String> channelIDList;

    public ChannelGroupAddEvent(List<String> channelIDList) {
        this.channelIDList = channelIDList;
    }

    public List<String> getChannelIDList() {
        return channelIDList;
    }
}
