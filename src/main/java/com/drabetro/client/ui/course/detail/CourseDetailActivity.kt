/*
 * Shows the detail screen of one course: the incoming DetailParams supply the course id, two tabs
 * ("introduce" and "class") are built, and a code-created view pager with an indicator displays
 * them. CourseDetailViewModel holds the state, and the activity observes its detailEntity,
 * courseDetailEntity, courseProgress and joinState LiveData to redraw the header, the hint box,
 * the progress text and the join button. afterInitView reads the tab list and course id that
 * initData fills. EventBus login and refresh events trigger reloads. The next-item button rewrites
 * the same DetailParams, opens another detail screen and closes this one.
 */
package com.drabetro.client.ui.course.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabetro.client.R
import com.drabetro.client.base.BaseActivity
import com.drabetro.client.config.AppData
import com.drabetro.client.data.model.DetailParams
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.databinding.ActivityCourseDetailBinding
import com.drabetro.client.event.CourseRefreshEvent
import com.drabetro.client.event.LoginEvent
import com.drabetro.client.event.ReadEvent
import com.drabetro.client.ui.course.CoursePagesAdapter
import com.drabetro.client.ui.share.ShareParams
import com.drabetro.client.utils.AccountUtils
import com.drabetro.client.utils.ActivityUtils
import com.drabetro.client.utils.CustomToastUtils
import com.drabetro.client.utils.ShareHelper
import com.drabetro.client.view.magicindicator.CourseMagicIndicator
import com.drabetro.client.view.viewpager.CustomViewPager
import com.drabetro.common.SharedPreferencesHelper
import com.drabetro.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseDetailActivity : BaseActivity<ActivityCourseDetailBinding>() {
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance and its
     * LiveData survive configuration changes; lazy defers creation until first use.
     */
    val viewModel: CourseDetailViewModel by lazy {
        ViewModelProvider(this).get(CourseDetailViewModel::class.java)
    }
    /**
     * Alias that returns the same lazy instance, not a second view model.
     */
    val courseActivityDetailViewModel: CourseDetailViewModel get() = viewModel

    override fun initData() {
        // Registration is paired with the unregister in onDestroy; the @Subscribe methods below
        // only receive events in between.
        EventBus.getDefault().register(this)
        viewModel.context = this
        viewModel.detailParams = intent.getSerializableExtra("DetailParams") as DetailParams
        // courseID is only assigned when the params are present; afterInitView skips getDetail
        // while it is empty.
        if (viewModel.detailParams != null) viewModel.courseID =
            viewModel.detailParams!!.postId
        // Cleared first so a repeated call does not append the two tabs twice.
        viewModel.tabList.clear()

        // Tab order matters: "introduce" is index 0 and "class" is index 1, and pager positions
        // map directly onto these indexes.
        var menuEntity = MenuEntity().apply {
            id = "introduce"
            name = getString(R.string.introduce)
            type = "introduce"
            postId = viewModel.courseID
        }
        viewModel.tabList.add(menuEntity)

        menuEntity = MenuEntity().apply {
            id = "class"
            name = getString(R.string.course)
            type = "class"
            postId = viewModel.courseID
        }
        viewModel.tabList.add(menuEntity)
    }

    override fun afterInitView() {
        // Drops any earlier pager so the frame never holds two of them.
        viewBinding.viewPagerFrame.removeAllViews()
        val frgAdapter = CoursePagesAdapter(activity, supportFragmentManager, viewModel.tabList)
        val vp = CustomViewPager(activity)
        vp.adapter = frgAdapter
        // A pager built in code has no id, and fragment pager adapters tag their fragments with
        // the container id, so a fresh unique id is assigned before use.
        vp.id = View.generateViewId()
        // The indicator is bound to the same tab list and pager the adapter uses, so titles and
        // pages stay aligned.
        viewBinding.magicIndicator.init(
            activity, viewModel.tabList as List<MenuEntity>?, vp, 16, 16
        )
        viewBinding.magicIndicator.setListener(object : CourseMagicIndicator.OnPageSelectListener {
            override fun onPageSelect(position: Int) {
                // Remembers the selected tab and asks that tab's fragment to reload without an
                // animation.
                viewModel.currentPosition = position
                frgAdapter.getItem(position).onRefreshNoAnimation()
            }
        })
        viewBinding.viewPagerFrame.addView(vp)

        // Both tips start hidden; the courseDetailEntity observer shows at most one of them,
        // depending on the course status.
        viewBinding.tvEndTip.visibility = View.GONE
        viewBinding.tvStartTip.visibility = View.GONE

        viewModel.detailEntity.observe(this) {
            // The next button is shown only when the next item carries a postId; otherwise nothing
            // is changed here.
            if (it.nextPubMedia != null && it.nextPubMedia?.postId != null) {
                viewBinding.titleView.showNextView()
                viewBinding.titleView.setOnNextClickListener {
                    openNextActivity()
                }
            }
        }
        viewBinding.titleView.getMoreView().setOnClickListener {
            share()
        }
        // Loading is skipped when no course id arrived, leaving the screen with its default views.
        if (!StringUtils.isEmpty(viewModel.courseID)) {
            viewModel.getDetail()
        }

        viewModel.courseProgress.observe(this) {
            // Built from courseDetailEntity rather than the observed value, e.g. learned 3 of 10
            // gives the learned text, "3", the lesson text, " / ", the total text, "10" and the
            // lesson text again.
            viewBinding.tvProgress.text =
                getString(R.string.learned) + viewModel.courseDetailEntity.value?.learnedClassCount + getString(
                    R.string.lesson
                ) + " / " + getString(R.string.total) + viewModel.courseDetailEntity.value?.classTotal + getString(
                    R.string.lesson
                )
            // The observed number is the percentage, so 30 shows "30%".
            it?.let { it1 ->
                viewBinding.tvProgressRate.text = "$it1%"
            }
            // At 0 percent the count text is replaced by the start-learning message.
            if (it != null && it == 0) {
                viewBinding.tvProgress.text = getString(R.string.let_us_start_learning_now)
            }
            // At 100 or more the progress text switches to the theme color.
            if (it!! >= 100) {
                viewBinding.tvProgress.setTextColor(Color.parseColor(AppData.getThemeColor(activity)))
            }
            viewBinding.tvProgressRate.setTextColor(Color.parseColor(AppData.getThemeColor(activity)))
            viewBinding.tvFinish.text = getString(R.string.finish)
        }

        viewModel.courseDetailEntity.observe(this) {
            viewBinding.tvInnerTitle.text = it.alias
            // Passes the course's studyPercent to refreshCourseProgress, which the progress text
            // above depends on.
            it.studyPercent?.let { it1 -> viewModel.refreshCourseProgress(it1) }
            when (it.status) {
                // Not started: shows the start tip, hides the join button and uses the highlighted
                // hint box.
                viewModel.CLASS_NOT_START -> {
                    viewBinding.tvStartTip.visibility = View.VISIBLE
                    viewBinding.flJoin.visibility = View.GONE
                    viewBinding.clHintLayout.background =
                        getHintBackground(this@CourseDetailActivity, true)
                    viewBinding.tvCourseHint.setTextColor(Color.parseColor(AppData.getThemeColor(activity)))
                    viewBinding.tvCourseHint.text =
                        getString(R.string.course_has_not_start_hint)
                }
                viewModel.CLASS_IS_START -> {
                    viewBinding.tvJoin.background =
                        getJoinBackground(this@CourseDetailActivity)
                    viewBinding.clHintLayout.background =
                        getHintBackground(this@CourseDetailActivity, true)
                    viewBinding.tvCourseHint.setTextColor(Color.parseColor(AppData.getThemeColor(activity)))
                    viewBinding.tvCourseHint.text =
                        getString(R.string.course_is_start_hint)
                    // A user who already joined is switched to the joined state, which replaces
                    // the hint with progress.
                    if (it.alreadyParticipated == true) {
                        viewModel.changeJoinState(true)
                    }
                }
                // Over: shows the end tip, hides joining and greys out the hint and progress text.
                viewModel.CLASS_IS_OVER -> {
                    viewBinding.tvEndTip.visibility = View.VISIBLE
                    viewBinding.flJoin.visibility = View.GONE
                    viewBinding.clHintLayout.background =
                        getHintBackground(this@CourseDetailActivity, false)
                    viewBinding.tvProgress.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.tertiaryText
                        )
                    )
                    viewBinding.tvCourseHint.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.tertiaryText
                        )
                    )
                    viewBinding.tvCourseHint.text =
                        getString(R.string.course_has_end_hint)
                    if (it.alreadyParticipated == true) {
                        viewModel.changeJoinState(true)
                    }
                }
            }
            // Runs after the status branch, so for a started course with partial access that the
            // user has not joined, it replaces the started hint with the grey no-permission hint
            // and hides the join button.
            if (it.userRangeType == viewModel.PERMISSION_PART && !it.alreadyParticipated!! && it.status == viewModel.CLASS_IS_START) {
                viewBinding.flJoin.visibility = View.GONE
                viewBinding.clHintLayout.background =
                    getHintBackground(this@CourseDetailActivity, false)
                viewBinding.tvCourseHint.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.tertiaryText
                    )
                )
                viewBinding.tvCourseHint.text =
                    getString(R.string.course_have_not_permission_hint)
            }

            // Glide caches the decoded image on disk and shows the same default picture both while
            // loading and on error.
            Glide.with(this@CourseDetailActivity)
                .load(it.style?.topImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_4_3)
                .error(R.mipmap.icon_default_4_3)
                .into(viewBinding.ivThumb)
            // courseTimeType 0 shows the long-term label; any other value, including null, shows
            // start time, the "to" text and end time.
            if (it.courseTimeType != null && it.courseTimeType == 0) {
                viewBinding.tvTime.text = getString(R.string.long_term_courses)
            } else {
                viewBinding.tvTime.text =
                    it.startTimeStr + getString(R.string.to) + it.endTimeStr
            }
            // The learner count appears only when it is above zero; otherwise tvStatus keeps
            // whatever it showed before.
            if (it.studentNumber != null && it.studentNumber!! > 0) {
                viewBinding.tvStatus.text =
                    "${it.studentNumber}" + getString(R.string.people_learning)
            }
        }
        viewModel.joinState.observe(this) {
            // Joined: the hint gives way to progress, rate and finish views, and the hint box uses
            // the highlighted style.
            if (it != null && it == CourseDetailViewModel.JoinState.JOIN.state) {
                viewBinding.tvCourseHint.visibility = View.GONE
                viewBinding.tvProgress.visibility = View.VISIBLE
                viewBinding.tvProgressRate.visibility = View.VISIBLE
                viewBinding.tvFinish.visibility = View.VISIBLE
                viewBinding.flJoin.visibility = View.GONE
                viewBinding.clHintLayout.background =
                    getHintBackground(this@CourseDetailActivity, true)
            } else {
                viewBinding.tvCourseHint.visibility = View.VISIBLE
                viewBinding.tvProgress.visibility = View.GONE
                viewBinding.tvProgressRate.visibility = View.GONE
                viewBinding.tvFinish.visibility = View.GONE
                // Not joined: the join button is shown only while the course is in progress.
                if (viewModel.courseDetailEntity.value?.status == viewModel.CLASS_IS_START) {
                    viewBinding.flJoin.visibility = View.VISIBLE
                }
            }
        }
        viewBinding.tvJoin.setOnClickListener {
            // A guest is sent to login; the LoginEvent handler then reloads the detail.
            if (!AccountUtils.isLogin(this@CourseDetailActivity)) {
                viewModel.login()
            } else {
                viewModel.joinCourse()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * access true fills with the theme color at alpha 10 and strokes with it at alpha 40; false
     * uses the grey variants. The whole drawable is then drawn at alpha 102 (0.4 × 255 truncated).
     */
    private fun getHintBackground(context: Context, access: Boolean): Drawable {
        val gradientDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.course_hint_text_bg,
            context.theme
        )?.mutate() as GradientDrawable
        if (access) {
            gradientDrawable.setColor(Color.parseColor(AppData.getThemeColorWithAlpha10(context)))
            gradientDrawable.setStroke(
                resources.getDimensionPixelSize(R.dimen.qb_px_1),
                Color.parseColor(AppData.getThemeColorWithAlpha40(context))
            )
        } else {
            gradientDrawable.setColor(
                resources.getColor(
                    R.color.tertiaryText_NoAlpha10,
                    null
                )
            )
            gradientDrawable.setStroke(
                resources.getDimensionPixelSize(R.dimen.qb_px_1),
                resources.getColor(R.color.tertiaryText_NoAlpha40, null)
            )
        }
        // mutate() above keeps this alpha and these colors on this copy only.
        gradientDrawable.alpha = (0.4 * 255).toInt()
        return gradientDrawable
    }

    /**
     * Join button background: the same shape as the hint box, filled and stroked with the plain
     * theme color.
     */
    private fun getJoinBackground(context: Context): Drawable {
        val gradientDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.course_hint_text_bg,
            context.theme
        )?.mutate() as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(AppData.getThemeColor(context)))
        gradientDrawable.setStroke(
            resources.getDimensionPixelSize(R.dimen.qb_px_1),
            Color.parseColor(AppData.getThemeColor(context))
        )
        return gradientDrawable
    }

    private fun share() {
        // Share dialog for this course with a report button and third-party sharing turned off.
        val params = ShareParams.Builder().hasReportBtn(true).noThirdShare(true)
            .contentType("course").id(viewModel.courseID).build()
        ShareHelper.getInstance(activity).showShareDialog(activity, params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginEvent: LoginEvent?) {
        // Reloads the detail after a login so that the join state and progress reflect the
        // account.
        if (loginEvent != null && viewBinding != null) {
            viewModel.getDetail()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(refreshEvent: CourseRefreshEvent?) {
        // Refreshes only the progress when a course refresh event arrives.
        if (refreshEvent != null && viewBinding != null) {
            viewModel.refreshProgress()
        }
    }

    fun openNextActivity() {
        // Leaves without doing anything when there is no next item or it has no postId.
        if (viewModel.detailEntity.value?.nextPubMedia == null || viewModel.detailEntity.value?.nextPubMedia?.postId == null) {
            return
        }
        // Overwrites the fields of the DetailParams object the view model already holds instead of
        // building new params.
        viewModel.detailParams?.url = viewModel.detailEntity.value!!.nextPubMedia!!.url
        viewModel.detailParams?.contentType =
            viewModel.detailEntity.value!!.nextPubMedia!!.contentType
        viewModel.detailParams?.postId = viewModel.detailEntity.value!!.nextPubMedia!!.postId
        viewModel.detailParams?.isMp = viewModel.detailEntity.value!!.mp

        viewModel.detailParams?.let {
            openDetail(it)
        }
    }

    private fun openDetail(entity: DetailParams) {
        // Shows a toast only when both contentType and postId are null; if either is set,
        // navigation continues.
        if (entity.contentType == null && entity.postId == null) {
            CustomToastUtils.show(activity, R.string.have_bottom)
            return
        }
        // Stores a flag under the postId followed by "isRed" and posts a ReadEvent, both before
        // the next screen starts.
        SharedPreferencesHelper.getInstance(activity).saveKey(entity.postId + "isRed", true)
        EventBus.getDefault().post(ReadEvent(entity.postId))
        if ("audio_album" == entity.contentType) {
            // For "audio_album" the position is set to -1 before the params are handed on.
            entity.cposition = -1
        }
        ActivityUtils.startDetailActivity(activity, Intent(), entity)
        // Closes this screen after starting the next one, so only one detail screen stays in the
        // back stack.
        close()
    }

    private fun close() {
        // No enter animation (0) and a slide-out exit animation, set before finish().
        overridePendingTransition(0, R.anim.slide_top_go_gone)
        finish()
    }
}
