package com.drabetro.client.event;

/**
 * The TV page finished.
 */
public class ShowTvFinishEvent {
}
