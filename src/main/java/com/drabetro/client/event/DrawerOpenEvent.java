package com.drabetro.client.event;

/**
 * Asks the main screen to open its drawer.
 */
public class DrawerOpenEvent {
}
