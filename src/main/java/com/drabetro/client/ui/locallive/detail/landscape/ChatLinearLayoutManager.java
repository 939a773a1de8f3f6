/*
 * A LinearLayoutManager whose only change is in the layout pass. onLayoutChildren runs the normal
 * layout, and if that throws IndexOutOfBoundsException it prints the trace and returns rather than
 * letting the exception escape.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list's layout. Rows arrive while the list is being laid out, so an inconsistency
 * found by the layout pass is let go instead of ending the screen.
 */
public class ChatLinearLayoutManager extends LinearLayoutManager {

    public ChatLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
