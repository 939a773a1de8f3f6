/*
 * Shows a course's class sections in a vertical list built from the view model's LiveData, and
 * updates per-class study progress from EventBus events. initData registers with EventBus and
 * copies the "postID" argument into the view model's courseID. afterInitView then requests the
 * detail when an ID is present and observes two streams. courseDetailEntity either builds the
 * adapter or shows the no-data view, while newData builds the adapter if none exists yet or
 * replaces its data. The registration made in initData is undone in onDestroy.
 */
package com.drabetro.client.ui.course.detail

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

class CourseClassFragment : BaseFragment<FragmentCourseClassBinding>() {
    val viewModel: CourseClassViewModel by lazy { ViewModelProvider(this)[CourseClassViewModel::class.java] }

    var adapter: CourseClassAdapter? = null
    override fun initView() {
    }

    override fun initData() {
        // Progress events that arrive before any adapter exists are dropped by the null-safe call
        // in updateStudyPercent.
        EventBus.getDefault().register(this)
        if (arguments != null) {
            try {
                val courseID = arguments!!.getString("postID", "")
                viewModel.courseID = courseID
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun afterInitView() {
        viewBinding.rvContent.layoutManager = LinearLayoutManager(activity)
        // An empty ID, which is the default when the argument is missing, skips the request and
        // leaves the list blank without showing the no-data view.
        if (!StringUtils.isEmpty(viewModel.courseID)) {
            viewModel.getDetail(activity)
        }
        viewModel.courseDetailEntity.observe(this) { entity ->
            if (entity.sections != null) {
                if (entity.sections!!.isEmpty()) {
                    viewBinding.clNoData.visibility = View.VISIBLE
                } else {
                    adapter = CourseClassAdapter(this@CourseClassFragment.requireContext(), entity.sections!!)
                    viewBinding.rvContent.adapter = adapter
                }
            } else {
                viewBinding.clNoData.visibility = View.VISIBLE
            }
        }
        viewModel.newData.observe(this) { entity ->
            if (entity.sections != null) {
                viewBinding.rvContent.removeAllViews()
                // Builds the adapter here when courseDetailEntity has not built one yet.
                if (adapter == null) {
                    // Unlike the courseDetailEntity branch, an empty section list here still gets
                    // an adapter, and the no-data view is shown or hidden alongside it.
                    viewBinding.clNoData.visibility = if (entity.sections!!.isEmpty()) View.VISIBLE else View.GONE
                    adapter = CourseClassAdapter(this@CourseClassFragment.requireContext(), entity.sections!!)
                    viewBinding.rvContent.adapter = adapter
                } else {
                    adapter!!.setData(entity.sections!!)
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStudyPercent(event: CourseChangeStudyPercentEvent) {
        // Zero or negative progress is ignored, so an event never lowers a class's shown progress
        // to zero or below.
        if (event.progress > 0) {
            adapter?.updateClassLearnProgress(event.postID, event.progress)
        }
    }
}
