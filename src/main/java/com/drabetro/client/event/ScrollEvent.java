package com.drabetro.client.event;

/**
 * A list scrolled.
 */
public class ScrollEvent {
}
