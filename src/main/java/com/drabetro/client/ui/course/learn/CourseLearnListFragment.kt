/*
 * Shows a course's sections as a list. Course and current-class IDs come from the fragment
 * arguments, the view model is asked for the course detail, and the list adapter is built once
 * that detail arrives. While the fragment lives, study-progress events from the event bus are
 * passed on to that adapter.
 */
package com.drabetro.client.ui.course.learn

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.client.base.BaseFragment
import com.drabetro.client.databinding.FragmentCourseClassBinding
import com.drabetro.client.event.CourseChangeStudyPercentEvent
import com.drabetro.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseLearnListFragment : BaseFragment<FragmentCourseClassBinding>() {
    /**
     * Stays null until a non-empty section list arrives, so progress events that come before then
     * are dropped.
     */
    var adapter: CourseLearnListAdapter? = null

    val viewModel by lazy {
        ViewModelProvider(this)[CourseLearnListViewModel::class.java]
    }

    override fun afterInitView() {
        // No request is sent when the course ID is empty.
        if (!StringUtils.isEmpty(viewModel.courseID)) {
            viewModel.getDetail(requireContext())
        }
        viewModel.courseDetailEntity.observe(this) { detail ->
            detail.sections?.let {
                if (it.isEmpty()) {
                    viewBinding.clNoData.visibility = View.VISIBLE
                } else {
                    val layoutManager = LinearLayoutManager(requireContext())
                    viewBinding.rvContent.layoutManager = layoutManager
                    adapter = CourseLearnListAdapter(requireContext(), it, viewModel.currentID)
                    viewBinding.rvContent.adapter = adapter
                }
            } ?: run {
                viewBinding.clNoData.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        arguments?.let {
            // The course ID is read from the postID argument, and a missing key gives an empty
            // string.
            viewModel.courseID = it.getString("postID", "")
            viewModel.currentID = it.getString("currentID", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so events still arrive while the view is off
        // screen.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStudyPercent(event: CourseChangeStudyPercentEvent) {
        // A progress of 0 is ignored, so it never overwrites a class's progress in the list.
        if (event.progress == 0) {
            return
        }
        adapter?.updateClassLearnProgress(event.postID, event.progress)
    }

    override fun initView() {}

}
