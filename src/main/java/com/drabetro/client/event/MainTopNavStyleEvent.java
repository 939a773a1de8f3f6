/*
 * Three constructors build the same fields. The empty one leaves imgUrl and color null and
 * position -1. The three-argument one sets style and position, and the four-argument one delegates
 * to it, then sets isBannerSend.
 */
package com.drabetro.client.event;

/**
 * Top navigation style for the channel tab at position: background image and colour; isBannerSend
 * when a banner sent it. Without arguments it resets the plain header.
 */
public class MainTopNavStyleEvent {
    public String imgUrl;
    public String color;
    /**
     * Starts at -1, so the no-argument form can be told apart from any tab position of 0 or above.
     */
    public int position = -1;
    public boolean isBannerSend;

    public MainTopNavStyleEvent() {
    }

    public MainTopNavStyleEvent(String imgUrl, String color, int position) {
        this.imgUrl = imgUrl;
        this.color = color;
        this.position = position;
    }

    public MainTopNavStyleEvent(String imgUrl, String color, int position, boolean isBannerSend) {
        this(imgUrl, color, position);
        this.isBannerSend = isBannerSend;
    }
}
