package com.drabetro.client.event;

/**
 * The short-video channel was selected again.
 */
public class SVideoChannelSecondSubEvent {
}
