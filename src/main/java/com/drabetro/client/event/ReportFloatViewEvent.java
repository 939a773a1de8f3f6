/*
 * Carries one flag for listeners: true shows the floating report button, false hides it.
 */
package com.drabetro.client.event;

/**
 * Shows or hides the floating report button.
 */
public class ReportFloatViewEvent {
    public boolean isShow;

    public ReportFloatViewEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
