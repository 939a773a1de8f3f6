/*
 * Builds every page fragment when the adapter is made, from the tab list, and hands out those same
 * instances by position.
 */
package com.drabetro.client.ui.course

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.drabetro.client.base.BaseFragment
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.ui.course.detail.CourseClassFragment
import com.drabetro.client.ui.course.detail.CourseIntroduceFragment
import com.drabetro.client.ui.course.learn.CourseClassIntroduceFragment
import com.drabetro.client.ui.course.learn.CourseLearnListFragment

/**
 * Pages of the course screens, one per tab type: "introduce" and "class" on the course detail,
 * "class_introduce" and "class_list" on the learning screen. Each gets the course id as "postID"
 * and the current class as "currentID". The pages are made once, so getItem returns the page shown.
 */
class CoursePagesAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val tabList: List<MenuEntity>
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Any type not matched here, including "introduce", gets the introduction page.
     */
    private val fragments: List<BaseFragment<*>> = tabList.map { menu ->
        val fragment: BaseFragment<*> = when (menu.type) {
            "class" -> CourseClassFragment()
            "class_introduce" -> CourseClassIntroduceFragment()
            "class_list" -> CourseLearnListFragment()
            else -> CourseIntroduceFragment()
        }
        fragment.arguments = Bundle().apply {
            // A missing id is passed as an empty string, so every page always finds both keys.
            putString("postID", menu.postId ?: "")
            putString("currentID", menu.currentID ?: "")
        }
        fragment
    }

    /**
     * Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the other
     * pages stop at started.
     */
    override fun getItem(position: Int): BaseFragment<*> = fragments[position]

    /**
     * The tab count matches the fragment list one to one, because that list was mapped from the
     * tabs.
     */
    override fun getCount(): Int = tabList.size

    override fun getPageTitle(position: Int): CharSequence? = tabList[position].name
}
