/*
 * Provides a vertical linear layout manager that computes its scroll offset from item heights it
 * has recorded. After each layout pass it stores the height of every attached child by adapter
 * position. computeVerticalScrollOffset then adds the heights of all positions above the first
 * visible item to how far that item sits above the top.
 */
package com.drabetro.client.manager

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

class OffsetLinearLayoutManager(private val context: Context) : LinearLayoutManager(context) {
    /**
     * Entries are overwritten but never removed; a position that has not been laid out counts as
     * 0.
     */
    private val heightMap: HashMap<Int?, Int?> = HashMap()

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // Heights are keyed by adapter position, as computeVerticalScrollOffset reads them.
            heightMap.put(getPosition(view!!), view.height)
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        var offset = 0
        // An empty list reports offset 0.
        if (childCount == 0) return offset

        try {
            val currentPosition = findFirstVisibleItemPosition()
            val first = findViewByPosition(currentPosition)
            // Example: first visible position 2 at y -30, with stored heights 100 and 120 for
            // positions 0 and 1, gives 30 + 220 = 250.
            var scrolled = -first!!.y.toInt()
            for (i in 0 until currentPosition) {
                scrolled += heightMap.get(i) ?: 0
            }
            offset = scrolled
        } catch (e: Exception) {
            // offset stays 0 when the first visible view can't be resolved
        }

        return offset
    }
}
