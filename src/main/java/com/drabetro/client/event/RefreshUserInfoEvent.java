package com.drabetro.client.event;

/**
 * The user info changed and is to be shown again.
 */
public class RefreshUserInfoEvent {
}
