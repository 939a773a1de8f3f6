package com.drabetro.client.event;

/**
 * The portrait live plays without Wi-Fi.
 */
public class LivePortraitNotWiFiEvent {
}
