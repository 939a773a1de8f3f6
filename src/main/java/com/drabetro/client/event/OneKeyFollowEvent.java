package com.drabetro.client.event;

/**
 * The user followed all recommended accounts at once.
 */
public class OneKeyFollowEvent {
}
