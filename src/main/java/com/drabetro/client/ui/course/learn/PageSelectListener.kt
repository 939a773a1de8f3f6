/*
 * Refreshes the tapped tab's page directly. CoursePagesAdapter returns the same fragment instance
 * for a position every time, so the call reaches the page that is on screen.
 */
package com.drabetro.client.ui.course.learn

import com.drabetro.client.ui.course.CoursePagesAdapter
import com.drabetro.client.view.magicindicator.CourseMagicIndicator

/**
 * Tab taps of the learning screen: the chosen page reloads without the refresh animation.
 */
class PageSelectListener(
    private val activity: CourseLearnActivity,
    private val adapter: CoursePagesAdapter
) : CourseMagicIndicator.OnPageSelectListener {

    override fun onPageSelect(position: Int) {
        adapter.getItem(position).onRefreshNoAnimation()
    }
}
