/*
 * The standard bottom bar with an optional mini button, the AlbumVodPanel additions and a barrage
 * container, plus switches to hide or restore the seek bar and time labels, or the whole bar
 * container.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The bottom bar of a local live: a live stream has no position, so the seek bar and times can be
 * hidden; with the mini (floating window) button, the replay side list and the danmu lines.
 */
public class LocalLiveVodControlView extends VodControlView {

    private final LinearLayout barrage;

    public LocalLiveVodControlView(@NonNull Context context, boolean showMini) {
        super(context);
        if (showMini) {
            // Only makes the mini button visible; its action comes from setMiniClickListener.
            shouMini();
        }
        barrage = AlbumVodPanel.addBarrage(this);
        AlbumVodPanel.addTo(this);
    }

    public void hideSeekbarAndTime() {
        // INVISIBLE rather than GONE keeps the seek bar's weighted space, so the buttons stay in
        // place while the time labels collapse.
        mVideoProgress.setVisibility(INVISIBLE);
        mCurrTime.setVisibility(GONE);
        mTotalTime.setVisibility(GONE);
    }

    public void showSeekbarAndTime() {
        mVideoProgress.setVisibility(VISIBLE);
        mCurrTime.setVisibility(VISIBLE);
        mTotalTime.setVisibility(VISIBLE);
    }

    public void setBottomContainerGone() {
        mBottomContainer.setVisibility(GONE);
    }

    /**
     * Hides the floating-window button.
     */
    public void hideFlight() {
        mMini.setVisibility(GONE);
    }

    public void showBarrageView(List<String> lines) {
        AlbumVodPanel.showBarrage(barrage, lines);
    }
}
