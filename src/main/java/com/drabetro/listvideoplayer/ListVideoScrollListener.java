/*
 * Drives two things from one list's scroll callbacks: it pauses Glide requests according to the
 * scroll state, and it releases the shared IjkVideoPlayerManager player when the visible positions
 * change. The visible range is read from the ListView given at construction, not from onScroll's
 * arguments. The previous range is kept in two fields between onScroll calls.
 */
package com.drabetro.listvideoplayer;

import android.widget.AbsListView;
import android.widget.ListView;

import com.bumptech.glide.RequestManager;
import com.zt.player.IjkVideoPlayerManager;

/**
 * Scroll listener of a news ListView whose rows may play video: picture loading pauses while the
 * list is dragged (pauseOnScroll) or flung (pauseOnFling) and resumes when it stops; once a row leaves
 * the screen (at the top or the bottom), the shared list player is released, as that row may be the
 * one it played in.
 */
public class ListVideoScrollListener implements AbsListView.OnScrollListener {

    private final RequestManager imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final ListView listView;
    /**
     * Both stay -1 until the first onScroll, so that call only records the range and never
     * releases the player.
     */
    private int firstVisible = -1;
    private int lastVisible = -1;

    public ListVideoScrollListener(RequestManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling, ListView listView) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Going idle always resumes requests, whichever state paused them.
                imageLoader.resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    imageLoader.pauseRequests();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    imageLoader.pauseRequests();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        // The player is released when the first visible position grows or the last one shrinks.
        // Going from 3..8 to 4..9 releases it, because row 3 is gone, but going from 3..8 to 2..8
        // does not. A player in a row that stays fully on screen is still released when any other
        // row drops off.
        if (firstVisible >= 0 && (first > firstVisible || last < lastVisible)) {
            IjkVideoPlayerManager.getInstance().destory();
        }
        firstVisible = first;
        lastVisible = last;
    }
}
