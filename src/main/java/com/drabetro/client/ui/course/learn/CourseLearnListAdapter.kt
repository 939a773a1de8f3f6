/*
 * Backs a RecyclerView of course sections, each of which expands into a vertical list of class
 * rows built by hand inside the section's container instead of through nested adapters. Each bind
 * gives the holder a fresh expand flag that the hosting CourseLearnActivity observes, and the rows
 * are rebuilt from the section's classes whenever that flag is false. Row clicks check the course
 * status read once at construction, then login, range permission and participation, before moving
 * the highlight and calling changeCurrent on the activity. The currently highlighted row is kept
 * in currentState, and row bindings are indexed by post id so that updateClassLearnProgress can
 * refresh a visible row's progress text without rebinding.
 */
package com.drabetro.client.ui.course.learn

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.data.LoginRequest
import com.drabetro.client.data.model.CourseSection
import com.drabetro.client.data.model.UserInfo
import com.drabetro.client.databinding.CourseClassItemClassViewBinding
import com.drabetro.client.databinding.CourseClassItemViewBinding
import com.drabetro.client.event.LoginEvent
import com.drabetro.client.manager.OneClickLoginHelper
import com.drabetro.client.utils.AccountUtils
import com.drabetro.client.utils.CustomToastUtils
import com.drabetro.common.Common
import com.drabetro.common.StringUtils
import com.drabetro.ctmediacloud.CloudBlobRequest
import org.greenrobot.eventbus.EventBus

/**
 * The context must be a CourseLearnActivity, because init and many handlers cast it to that type.
 * The cast throws otherwise. currentID is the post id whose row is highlighted when the rows are
 * built.
 */
class CourseLearnListAdapter(
    val context: Context,
    private val items: List<CourseSection>,
    var currentID: String
) : RecyclerView.Adapter<CourseLearnListAdapter.ViewHolder>() {
    /**
     * Binding of the highlighted class row. It is set when a row matching currentID is built or
     * when a row click switches the current class, so callers check isInitialized before use.
     */
    lateinit var currentState: CourseClassItemClassViewBinding

    // Class row bindings by post id, used to refresh learning progress in place
    private val idMap = HashMap<String, CourseClassItemClassViewBinding>()
    /**
     * Course status is copied from the view model's entity once, here, so later changes to that
     * entity do not affect rows or clicks. A null value leaves the time text unset and makes row
     * clicks do nothing.
     */
    private val courseStatus: Int?

    init {
        val courseActivityDetailViewModel =
            (context as CourseLearnActivity).courseActivityDetailViewModel
        val courseDetailEntity = courseActivityDetailViewModel.entity.value
        courseStatus = courseDetailEntity?.status
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CourseClassItemViewBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Rows are inflated only while isExpand is false; a true value clears the container. The
     * observer runs again on every toggle, so each toggle rebuilds or removes the rows.
     */
    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {
        val bean = items[position]
        // A new LiveData per bind means the expand state starts over each time the holder is
        // rebound, and the observer below is attached to the new instance.
        holder.isExpand = MutableLiveData()
        holder.isExpand.setValue(false)
        // A non-null but empty class list is toggled to true at once, so it shows the down arrow
        // and no rows, while a null list stays false and returns early in the observer.
        if (bean.classes != null && bean.classes!!.isEmpty()) {
            holder.changeExpandState()
        }
        // For example alias "Unit 1" with classCount 5 gives "Unit 1 (5)"; classCount is shown as
        // stored, not recomputed from the list.
        holder.binding.tvTitle.text = bean.alias + " (" + bean.classCount + ")"
        holder.binding.clTitleView.setOnClickListener { view: View? -> holder.changeExpandState() }
        // With the activity as lifecycle owner, the value false set above is delivered once the
        // activity is active, which builds the rows on first bind.
        holder.isExpand.observe((context as CourseLearnActivity)) { isExpand: Boolean ->
            if (isExpand) {
                holder.binding.ivTitleArrow.setImageResource(R.mipmap.course_class_item_arrow_down)
                holder.binding.llClassItemContainer.removeAllViews()
            } else {
                holder.binding.ivTitleArrow.setImageResource(R.mipmap.course_class_item_arrow_up)
                holder.binding.llClassItemContainer.removeAllViews()
                if (bean.classes == null || bean.classes!!.size == 0) {
                    return@observe
                }
                var index = 0
                for (child in bean.classes!!) {
                    val classViewBinding = CourseClassItemClassViewBinding.inflate(
                        LayoutInflater.from(holder.binding.llClassItemContainer.context),
                        holder.binding.llClassItemContainer,
                        false
                    )
                    if (!StringUtils.isEmpty(child.postId)) {
                        // Entries are overwritten on each rebuild, so the map points at the most
                        // recently inflated row for that post id.
                        idMap[child.postId!!] = classViewBinding
                    }

                    if (index == bean.classes!!.size - 1) {
                        classViewBinding.ivGapLine.visibility = View.GONE
                    }
                    classViewBinding.tvTitle.text = child.alias
                    // Only the row of the current class is highlighted at build time; the animated
                    // icon is used only when its status is 1.
                    if (child.postId == currentID) {
                        select(
                            classViewBinding, child.status != null && child.status == 1
                        )
                        currentState = classViewBinding
                    }
                    if (child.duration != null) {
                        classViewBinding.tvDuration.text =
                            Common.convertSecondsToTimeString(child.duration!!)
                    }
                    // When course status is null, tvTime keeps whatever the layout gives it.
                    if (courseStatus != null) {
                        classViewBinding.tvTime.setTextColor(
                            (context as CourseLearnActivity).resources.getColor(
                                R.color.quaternaryText, null
                            )
                        )
                        val courseTimeType = child.courseTimeType
                        // A courseTimeType of 0 marks a long-term class and skips the
                        // status-dependent time text; null or any other value uses it.
                        if (courseTimeType == null || courseTimeType != 0) {
                            when (courseStatus) {
                                0 -> {
                                    classViewBinding.tvTime.text =
                                        (context as CourseLearnActivity).resources.getString(R.string.course_start_time) + "：" + child.startTimeStr
                                }

                                1 -> {
                                    // For a running course the text depends on the class's own
                                    // status: 0 shows the start time, 1 shows the end time, and 2
                                    // shows the ended text, each only when the relevant time
                                    // string is not empty.
                                    when (child.status) {
                                        0 -> {
                                            if (!StringUtils.isEmpty(child.startTimeStr)) {
                                                classViewBinding.tvTime.text =
                                                    (context as CourseLearnActivity).resources.getString(R.string.course_start_time) + "：" + child.startTimeStr
                                            }
                                        }

                                        1 -> {
                                            if (!StringUtils.isEmpty(child.endTimeStr)) {
                                                classViewBinding.tvTime.text =
                                                    (context as CourseLearnActivity).resources.getString(R.string.end_time) + "：" + child.endTimeStr
                                            }
                                        }

                                        2 -> if (!StringUtils.isEmpty(child.endTimeStr)) {
                                            classViewBinding.tvTime.setText(R.string.course_has_ended)
                                        }
                                    }
                                }

                                2 -> {
                                    classViewBinding.tvTime.setText(R.string.course_has_ended)
                                }
                            }
                        } else {
                            classViewBinding.tvTime.setText(R.string.long_term_courses)
                        }
                    }
                    if (child.recentStudy != null && child.recentStudy!!) {
                        classViewBinding.tvRecentStudy.visibility = View.VISIBLE
                        // Under a right-to-left layout, when the recent-study label is shown,
                        // tvTime gets a fixed width from qb_px_80.
                        if ((context as CourseLearnActivity).resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            val param = classViewBinding.tvTime.layoutParams
                            param.width =
                                (context as CourseLearnActivity).resources.getDimensionPixelSize(R.dimen.qb_px_80)
                            classViewBinding.tvTime.layoutParams = param
                            classViewBinding.tvTime.invalidate()
                        }
                    }
                    if (child.studyPercent != null) {
                        // Progress 0 and 100 get fixed labels in the muted color. Any other value,
                        // including numbers outside 0 to 100, gets the theme color and the learned
                        // label with the number appended.
                        when (child.studyPercent) {
                            0 -> {
                                classViewBinding.tvState.setTextColor(
                                    (context as CourseLearnActivity).resources.getColor(
                                        R.color.quaternaryText, null
                                    )
                                )
                                classViewBinding.tvState.setText(R.string.has_not_learned)
                            }

                            100 -> {
                                classViewBinding.tvState.setTextColor(
                                    (context as CourseLearnActivity).resources.getColor(
                                        R.color.quaternaryText, null
                                    )
                                )
                                classViewBinding.tvState.setText(R.string.has_finish_learned)
                            }

                            else -> {
                                classViewBinding.tvState.setTextColor(
                                    Color.parseColor(
                                        AppData.getThemeColor(context)
                                    )
                                )
                                // The tag keeps the bound percentage so updateClassLearnProgress
                                // can avoid showing a lower value later. Rows bound with 0, 100 or
                                // null keep a null tag.
                                classViewBinding.tvState.tag = child.studyPercent
                                classViewBinding.tvState.text =
                                    (context as CourseLearnActivity).resources.getString(R.string.learned) + child.studyPercent + "%"
                            }
                        }
                    }
                    if (index == bean.classes!!.size - 1) {
                        classViewBinding.ivGapLine.visibility = View.GONE
                    }
                    holder.binding.llClassItemContainer.addView(classViewBinding.root)

                    // The status checks nest: 0 shows the not-started toast, 1 goes through login,
                    // permission and participation, 2 shows the ended toast, and null or any other
                    // value does nothing.
                    classViewBinding.root.setOnClickListener {
                        if (courseStatus == null || courseStatus != 0) {
                            if (courseStatus == null || courseStatus != 1) {
                                if (courseStatus != null && courseStatus == 2) {
                                    CustomToastUtils.showCenterScreen(
                                        context,
                                        (context as CourseLearnActivity).resources.getString(R.string.course_has_end_hint)
                                    )
                                }
                            } else {
                                // When logged out, the one-click login is started and the click
                                // ends here, so the user must tap again after logging in.
                                if (!AccountUtils.isLogin(context)) {
                                    login()
                                    return@setOnClickListener
                                }
                                val courseActivityDetailViewModel =
                                    (context as CourseLearnActivity).courseActivityDetailViewModel
                                val courseDetailEntity =
                                    courseActivityDetailViewModel.entity.value
                                // Range permission applies only when the entity exists and its
                                // userRangeType equals PERMISSION_PART. For such courses, a user
                                // who has not participated sees the no-permission toast.
                                val isUserParticipate =
                                    if (courseDetailEntity != null) courseDetailEntity.userRangeType != null && courseDetailEntity.userRangeType == (context as CourseLearnActivity).courseActivityDetailViewModel.PERMISSION_PART else false
                                if (isUserParticipate) {
                                    val courseActivityDetailViewModel1 =
                                        (context as CourseLearnActivity).courseActivityDetailViewModel
                                    val courseDetailEntity1 =
                                        courseActivityDetailViewModel1.entity.value
                                    if (!(if (courseDetailEntity1 != null) courseDetailEntity1.alreadyParticipated else null)!!) {
                                        CustomToastUtils.showCenterScreen(
                                            context,
                                            (context as CourseLearnActivity).resources.getString(R.string.course_have_not_permission_hint)
                                        )
                                        return@setOnClickListener
                                    }
                                }
                                val courseActivityDetailViewModel2 =
                                    (context as CourseLearnActivity).courseActivityDetailViewModel
                                val courseDetailEntity2 =
                                    courseActivityDetailViewModel2.entity.value
                                if ((if (courseDetailEntity2 != null) courseDetailEntity2.alreadyParticipated else null)!!) {
                                    // All three status branches move the highlight and call
                                    // changeCurrent, and only status 1 passes canLearn true and
                                    // gets the animated icon. Any other status leaves the
                                    // selection unchanged.
                                    when (child.status) {
                                        0 -> {
                                            select(classViewBinding, false)
                                            // The previous row is cleared after the new one is
                                            // highlighted, and the new binding becomes
                                            // currentState for the next click.
                                            if (::currentState.isInitialized) deSelect(currentState)
                                            (context as CourseLearnActivity).changeCurrent(child)
                                            currentState = classViewBinding
                                        }

                                        1 -> {
                                            select(classViewBinding, true)
                                            if (::currentState.isInitialized) deSelect(currentState)
                                            (context as CourseLearnActivity).changeCurrent(child)
                                            currentState = classViewBinding
                                        }

                                        2 -> {
                                            select(classViewBinding, false)
                                            if (::currentState.isInitialized) deSelect(currentState)
                                            (context as CourseLearnActivity).changeCurrent(child)
                                            currentState = classViewBinding
                                        }
                                    }
                                } else {
                                    // This branch is reached when the course is running and
                                    // alreadyParticipated is false.
                                    CustomToastUtils.showCenterScreen(
                                        context,
                                        (context as CourseLearnActivity).resources.getString(R.string.course_not_join_hint)
                                    )
                                }
                            }
                        } else {
                            CustomToastUtils.showCenterScreen(
                                context,
                                (context as CourseLearnActivity).resources.getString(R.string.course_has_not_start_hint)
                            )
                        }
                    }
                    index++
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the section row binding. isExpand is assigned in onBindViewHolder, so
     * changeExpandState must not run before the first bind.
     */
    class ViewHolder(val binding: CourseClassItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var isExpand: MutableLiveData<Boolean>

        /**
         * Flips the current value; observers then rebuild the rows or clear them.
         */
        fun changeExpandState() {
            isExpand.value = !(isExpand.value)!!
        }
    }

    /**
     * Uses a two-step callback chain: a one-click token is requested, then exchanged through
     * oneKeyLogin. Only a response with code 0 stores the user, gives the token to
     * CloudBlobRequest and posts LoginEvent(true). Other codes and any parse exception are ignored
     * with no message to the user.
     */
    fun login() {
        OneClickLoginHelper.getToken(context) { token ->
            LoginRequest.getInstance(
                context
            ).oneKeyLogin(token) { state ->
                try {
                    val json = JSON.parseObject(state)
                    val code = json.getIntValue("code")
                    if (code == 0) {
                        val loginStatus = json.getJSONObject("data")
                        val userInfo = UserInfo.userFromJSON(loginStatus)
                        AccountUtils.saveUserInfo(context, userInfo)
                        CloudBlobRequest.getInstance().setToken(userInfo.token)
                        EventBus.getDefault().post(LoginEvent(true))
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Puts a row back into its idle look: primary title color, the static play icon and no tint.
     * Callers use it to undo select.
     */
    fun deSelect(classView: CourseClassItemClassViewBinding) {
        classView.tvTitle.setTextColor(
            context.resources.getColor(
                R.color.primaryText, null
            )
        )
        Glide.with(context)
            .load(R.mipmap.course_class_item_play)
            .placeholder(R.drawable.broadcast_playing)
            .error(R.drawable.broadcast_playing)
            .into(classView.ivIcon)
        classView.ivIcon.colorFilter = null
    }

    /**
     * Highlights the title in the theme color in every case. Only when canLearn is true is the
     * icon changed to the playing drawable and tinted. Otherwise the icon is left as it was.
     */
    fun select(
        classView: CourseClassItemClassViewBinding, canLearn: Boolean
    ) {
        classView.tvTitle.setTextColor(Color.parseColor(AppData.getThemeColor(context)))
        if (canLearn) {
            Glide.with(context)
                .load(R.drawable.broadcast_playing)
                .placeholder(R.mipmap.course_class_item_play)
                .error(R.mipmap.course_class_item_play)
                .into(classView.ivIcon)
            classView.ivIcon.setColorFilter(Color.parseColor(AppData.getThemeColor(context)))
        }
    }

    /**
     * Writes the new percentage into every class with this post id in any section, so a later
     * rebuild shows it, then updates the visible row if one is mapped. An empty id does nothing.
     */
    fun updateClassLearnProgress(classID: String, progress: Int) {
        if (!StringUtils.isEmpty(classID)) {
            for (i in items.indices) {
                if (items[i].classes != null) {
                    for (j in 0 until items[i].classes!!.size) {
                        if (items[i].classes!![j].postId == classID) {
                            items[i].classes!![j].studyPercent = progress
                        }
                    }
                }
            }
            val classViewBinding = idMap[classID]
            if (classViewBinding != null) {
                // At 100 the row shows the finished label whatever the earlier value was.
                if (progress == 100) {
                    classViewBinding.tvState.setTextColor(
                        context.resources.getColor(
                            R.color.quaternaryText, null
                        )
                    )
                    classViewBinding.tvState.setText(R.string.has_finish_learned)
                } else {
                    classViewBinding.tvState.setTextColor(
                        Color.parseColor(
                            AppData.getThemeColor(context)
                        )
                    )
                    // The tag holds the percentage from the last bind and is not updated here, so
                    // the comparison is always against the bound value. For example, tag 40 and
                    // progress 30 leaves the text alone, while progress 60 shows the learned label
                    // followed by 60 and a percent sign.
                    var oldProgress = 0
                    if (classViewBinding.tvState.tag != null) {
                        oldProgress = (classViewBinding.tvState.tag as Int)
                    }
                    // A row whose tag is null compares against 0, so any positive progress below
                    // 100 replaces its label, and progress 0 leaves it unchanged.
                    if (progress > oldProgress) {
                        classViewBinding.tvState.text =
                            context.resources.getString(R.string.learned) + progress + "%"
                    }
                }
            }
        }
    }

}
