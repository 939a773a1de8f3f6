package com.drabetro.client.ui.card.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field

class ViewPager2Extension {
    companion object{
        // Multiplies the touch slop of the pager's inner RecyclerView so a page change needs a longer drag
        fun ViewPager2.reduceDragSensitivity(f: Int = 4) {
            // Reflection depends on these private field names; if a library update renames them,
            // getDeclaredField throws NoSuchFieldException.
            val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(this) as RecyclerView
            val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // The new slop is the current one times f, e.g. 8 px with the default f = 4 becomes 32
            // px. Each call multiplies again.
            touchSlopField.set(recyclerView, touchSlop * f)
        }
    }
}
