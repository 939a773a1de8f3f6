package com.drabetro.ctmediacloud.config;

/**
 * Posted after a display setting (font size) changed, so open screens render again.
 */
public class RecreateEvent {
}
