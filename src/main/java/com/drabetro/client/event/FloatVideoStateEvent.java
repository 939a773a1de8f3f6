package com.drabetro.client.event;

/**
 * State change for the floating video window.
 */
public class FloatVideoStateEvent {
}
