/*
 * One boolean isPause from the constructor; the class holds no other state.
 */
package com.drabetro.client.event;

/**
 * Asks the short-video list to pause (isPause) when another page takes over.
 */
public class RefreshPauseVideoEvent {
    public boolean isPause;

    public RefreshPauseVideoEvent(boolean isPause) {
        this.isPause = isPause;
    }
}
