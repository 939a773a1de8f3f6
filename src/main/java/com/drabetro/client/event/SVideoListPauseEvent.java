package com.drabetro.client.event;

/**
 * Asks the short-video lists to pause.
 */
public class SVideoListPauseEvent {
}
