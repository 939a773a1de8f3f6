package com.drabetro.client.event;

/**
 * The floating video window opened its detail or closed; the detail screens resume their player.
 */
public class FloatVideoDetailStateEvent {
}
