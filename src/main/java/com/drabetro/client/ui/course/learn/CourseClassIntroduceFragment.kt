/*
 * Shows the introduction of one class within a course: title, schedule, learner count, brief and a
 * learning-progress badge. initView copies the course and class IDs from the arguments into the
 * view model, and afterInitView requests the course detail. Once the course arrives, the class
 * matching currentID becomes the current class. Its detail fills the text views and passes
 * studyPercent into learnPercent, which drives the badge. EventBus events can later switch the
 * class or raise the progress, and both go through the same view model paths.
 */
package com.drabetro.client.ui.course.learn

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import com.drabetro.client.R
import com.drabetro.client.base.BaseFragment
import com.drabetro.client.config.AppData
import com.drabetro.client.databinding.FragmentCourseClassIntroduceBinding
import com.drabetro.client.event.CourseChangeCurrentEvent
import com.drabetro.client.event.CourseChangeStudyPercentEvent
import com.drabetro.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseClassIntroduceFragment():
    BaseFragment<FragmentCourseClassIntroduceBinding>(){

    /**
     * 获取viewModel
     */
    val viewModel: CourseClassIntroduceViewModel by lazy {
        ViewModelProvider(this).get(
            CourseClassIntroduceViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from onCreate to onDestroy, so events arriving while the view is
        // gone still update the view model.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        arguments?.let { bundle ->
            viewModel.apply {
                // A missing key yields an empty string rather than null.
                courseID = bundle.getString("postID","")
                currentID = bundle.getString("currentID","")
            }
        }
    }

    override fun afterInitView() {
        viewBinding.tvBrief.setTextColor(this.resources.getColor(R.color.primaryText,null))
        viewBinding.tvTitle.setTextColor(this.resources.getColor(R.color.primaryText,null))
        viewBinding.tvTime.setTextColor(this.resources.getColor(R.color.tertiaryText,null))
        viewBinding.tvStuNum.setTextColor(this.resources.getColor(R.color.quaternaryText,null))

        // With an empty course ID no detail request is made here, so the observers below only
        // react to values set elsewhere.
        if (!StringUtils.isEmpty(viewModel.courseID)){
            viewModel.getDetail(requireContext())
        }
        // Every section and class is scanned without stopping, so changeClass runs once for each
        // class whose postId equals currentID.
        viewModel.courseEntity.observe(this){courseEntity ->
            courseEntity.sections?.forEach{section ->
                section.classes?.forEach{clazz ->
                    if(clazz.postId == viewModel.currentID){
                        viewModel.changeClass(clazz)
                    }
                }
            }
        }
        //监听当前课程数据
        viewModel.classDetail.observe(this) { detail ->
            viewBinding.tvTitle.text = detail.alias
            //时间（类型为0时是长期课程）
            if (detail.courseTimeType != 0){
                // For a scheduled class the text reads as the start string, the localized "to",
                // then the end string.
                val date = "${detail.startTimeStr} "+
                        "${this.resources.getString(R.string.to)} "+
                        detail.endTimeStr
                viewBinding.tvTime.text = date
            }else{
                viewBinding.tvTime.text = requireContext().resources.getString(R.string.long_term_courses)
            }

            //学习人数
            if((detail.studentNumber ?: 0) >0){
                // When studentNumber is null or 0 this branch is skipped and tvStuNum keeps
                // whatever text it already had.
                val learnerNumber = "${detail.studentNumber}${this.resources.getString(R.string.people_learned)}"
                viewBinding.tvStuNum.text = learnerNumber
            }

            //学习进度
            detail.studyPercent?.let { studyPercent ->
                viewModel.changeLearnPercent(studyPercent)
            }
            //简介
            if (!StringUtils.isEmpty(detail.brief)){
                // The brief and the no-data placeholder are shown in turn, so exactly one of them
                // is visible.
                viewBinding.clNoData.visibility = View.GONE
                viewBinding.tvBrief.visibility = View.VISIBLE
                viewBinding.tvBrief.text = detail.brief
            }else{
                viewBinding.tvBrief.visibility = View.GONE
                viewBinding.clNoData.visibility = View.VISIBLE
            }
        }

        //监听学习进度
        viewModel.learnPercent.observe(this){progress ->
            when{
                // At 0%, a status of 0 shows "not started" in grey. Any other status shows the
                // learned label with 0% in the theme color.
                progress == 0 ->{
                    //未学
                    //未开始
                    if(viewModel.classDetail.value?.status == 0){
                        viewBinding.ivLearnFinishIcon.visibility = View.GONE
                        viewBinding.tvState.text = this.resources.getString(R.string.not_start)
                        viewBinding.tvState.setTextColor(this.resources.getColor(R.color.quaternaryText,null))
                        setProgressBackground(R.color.quaternaryTextAlpha10,false)
                    }else{
                        viewBinding.ivLearnFinishIcon.visibility = View.GONE
                        viewBinding.tvState.text = "${this.resources.getString(R.string.learned)}0%"
                        viewBinding.tvState.setTextColor(Color.parseColor(AppData.getThemeColor(requireContext())))
                        setProgressBackground(Color.parseColor(AppData.getThemeColorWithAlpha10(requireContext())),true)
                    }
                }
                progress == 100 ->{
                    //已学(100%)
                    viewBinding.ivLearnFinishIcon.visibility = View.VISIBLE
                    viewBinding.tvState.text = this.resources.getString(R.string.has_finish_learned)
                    viewBinding.tvState.setTextColor(this.resources.getColor(R.color.color_67CC52,null))
                    setProgressBackground(R.color.color_67CC52Alpha10,false)
                }
                // Values over 100 are shown the same as 100, so 150 still renders as finished with
                // the green badge.
                progress > 100 ->{
                    //已超出学习(>100%)
                    viewBinding.ivLearnFinishIcon.visibility = View.VISIBLE
                    viewBinding.tvState.text = this.resources.getString(R.string.has_finish_learned)
                    viewBinding.tvState.setTextColor(this.resources.getColor(R.color.color_67CC52,null))
                    setProgressBackground(R.color.color_67CC52Alpha10,false)
                }
                else->{
                    //已学
                    viewBinding.ivLearnFinishIcon.visibility = View.GONE
                    // This branch covers every other value, so 45 shows the learned label followed
                    // by "45%" in the theme color.
                    viewBinding.tvState.text = "${this.resources.getString(R.string.learned)}$progress%"
                    viewBinding.tvState.setTextColor(Color.parseColor(AppData.getThemeColor(requireContext())))
                    setProgressBackground(Color.parseColor(AppData.getThemeColorWithAlpha10(requireContext())),true)
                }
            }
        }
    }

    /*
    * 切换当前课程
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCurrent(event: CourseChangeCurrentEvent){
        // changeClass is the same entry point used when the course first loads, so an
        // event-selected class refreshes the views through the classDetail observer.
        viewModel.changeClass(event.current)
    }

    /*
       *学习进度
       */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStudyPercent(event: CourseChangeStudyPercentEvent){
        //仅在进度增加时更新
        if(event.progress != 0){
            // Only a strictly larger progress replaces the shown value, so a late or repeated
            // event can never move the bar backwards; a class detail that has
            // not loaded yet or has no studyPercent is treated as 0.
            if(event.progress > (viewModel.classDetail.value?.studyPercent ?: 0)){
                // For example, if the loaded studyPercent is 40, an event of 30 is ignored and an
                // event of 60 is applied.
                viewModel.changeLearnPercent(event.progress)
            }
        }
    }

    //设置进度条背景
    private fun setProgressBackground(colorId: Int,isTopic: Boolean){
        // Right-to-left layouts take the mirrored background so the badge shape follows the
        // reading direction.
        val bgId = if(resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL){
            R.drawable.course_class_introduce_progress_bg_rtl
        }else{
            R.drawable.course_class_introduce_progress_bg
        }
        val oldDrawable = ContextCompat.getDrawable(requireContext(), bgId)
        // The drawable is wrapped so DrawableCompat can tint it. The !! throws if the resource
        // cannot be loaded.
        val wrappedDrawable = DrawableCompat.wrap(oldDrawable!!)

        // colorId is only read when isTopic is false, and then as a color resource ID. When it is
        // true the theme color with alpha is used instead.
        if (isTopic){
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(AppData.getThemeColorWithAlpha10(requireContext())))
        }else{
            DrawableCompat.setTint(wrappedDrawable, this.resources.getColor(colorId,null))
        }
        viewBinding.llState.background = wrappedDrawable
    }

    /**
     * Nothing is loaded here; the detail request starts in afterInitView.
     */
    override fun initData() {

    }
}
