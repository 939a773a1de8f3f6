/*
 * Shows a course's sections as a RecyclerView list where each section row can expand into its
 * class rows, which are inflated one by one into a LinearLayout inside the section's item. Each
 * bind gives the holder a new expand flag as LiveData, and an observer tied to the hosting
 * CourseDetailActivity rebuilds or clears the class rows whenever the flag changes. The binding of
 * each class row is stored by class postId, so updateClassLearnProgress can later change a visible
 * row's progress text in place. Tapping a class checks course status, login and participation
 * before opening the learning screen, and login() runs one-click login. The context must be a
 * CourseDetailActivity, because it is cast at construction and again on every bind.
 */
package com.drabetro.client.ui.course.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.data.LoginRequest
import com.drabetro.client.ui.login.LoginPresent
import com.drabetro.client.data.model.CourseSection
import com.drabetro.client.data.model.UserInfo
import com.drabetro.client.databinding.CourseClassItemClassViewBinding
import com.drabetro.client.databinding.CourseClassItemViewBinding
import com.drabetro.client.event.LoginEvent
import com.drabetro.client.manager.OneClickLoginHelper
import com.drabetro.client.utils.AccountUtils
import com.drabetro.client.utils.ActivityUtils
import com.drabetro.client.utils.CustomToastUtils
import com.drabetro.common.Common
import com.drabetro.common.StringUtils
import com.drabetro.ctmediacloud.CloudBlobRequest

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class CourseClassAdapter(
    val context: Context,
    private var items: List<CourseSection>
) :
    RecyclerView.Adapter<CourseClassAdapter.ViewHolder>() {
    /**
     * Read once when the adapter is built, so every row and click handler uses the course status
     * from that moment, even if the view model's detail entity changes later.
     */
    private val courseStatus: Int? =
        (context as CourseDetailActivity).courseActivityDetailViewModel.courseDetailEntity.value?.status

    /**
     * Maps a class postId to the binding of its most recently inflated row. When rows are rebuilt
     * or a postId repeats, the entry is overwritten with the newest binding.
     */
    private val idMap = HashMap<String, CourseClassItemClassViewBinding>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CourseClassItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val courseLiveSection = items[position]
        // A new LiveData is made on every bind, so a recycled holder starts in the false state,
        // and with the observer below that state builds the class rows.
        holder.isExpand = MutableLiveData(false)
        if (courseLiveSection.classes != null) {
            // A section whose class list is empty is flipped to true at once, so it shows the down
            // arrow and builds no rows. A null list keeps false, but the builder below skips it
            // anyway.
            if (courseLiveSection.classes!!.isEmpty()) {
                holder.changeExpandState()
            }
        }
        holder.binding.tvTitle.text =
            courseLiveSection.alias + "   (" + courseLiveSection.classCount + ")"
        holder.binding.clTitleView.setOnClickListener {
            holder.changeExpandState()
        }
        // LiveData hands its current value to a new observer once the activity is started, so this
        // block also runs for the initial false value. true clears the rows and false rebuilds
        // them from scratch.
        holder.isExpand.observe(context as CourseDetailActivity) { isExpand ->
            if (isExpand) { //收起时改变箭头方向并清空课时列表
                holder.binding.ivTitleArrow.setImageResource(R.mipmap.course_class_item_arrow_down)
                holder.binding.llClassItemContainer.removeAllViews()
            } else {
                holder.binding.ivTitleArrow.setImageResource(R.mipmap.course_class_item_arrow_up)
                holder.binding.llClassItemContainer.removeAllViews()
                if (!courseLiveSection.classes.isNullOrEmpty()) {
                    var index = 0
                    for (item in courseLiveSection.classes!!) {
                        index += 1
                        val classItemBinding = CourseClassItemClassViewBinding.inflate(
                            LayoutInflater.from(
                                holder.binding.llClassItemContainer.context
                            ),
                            holder.binding.llClassItemContainer,
                            false
                        )
                        // Rows without a postId are not recorded, so updateClassLearnProgress
                        // cannot reach them.
                        if (!StringUtils.isEmpty(item.postId)) idMap[item.postId!!] =
                            classItemBinding
                        classItemBinding.tvTitle.text = item.alias
                        // The divider under the last class row is hidden. For 3 classes, index
                        // reaches 3 only on the third row.
                        if (index == courseLiveSection.classes!!.size) {
                            classItemBinding.ivGapLine.visibility = View.GONE
                        }
                        if (item.duration != null) {
                            classItemBinding.tvDuration.text =
                                Common.convertSecondsToTimeString(item.duration!!)
                        }
                        // When courseTimeType is 0, the row shows the long-term label whatever the
                        // status is. Otherwise course status 0 shows the start time and 2 shows
                        // ended. For status 1 the class's own status decides: 0 shows the start
                        // time, 1 the end time, and 2 shows ended, but only if endTimeStr is
                        // non-empty. Any other value leaves tvTime at its inflated default.
                        if (courseStatus != null) {
                            if (item.courseTimeType != null && item.courseTimeType == 0) {
                                classItemBinding.tvTime.setText(R.string.long_term_courses)
                            } else {
                                when (courseStatus) {
                                    0 -> {
                                        classItemBinding.tvTime.text =
                                            context.resources.getString(R.string.course_start_time) + "：" + item.startTimeStr
                                    }

                                    1 -> {
                                        when (item.status) {
                                            0 -> {
                                                if (!StringUtils.isEmpty(item.startTimeStr)) {
                                                    classItemBinding.tvTime.text =
                                                        context.resources.getString(R.string.course_start_time) + "：" + item.startTimeStr
                                                }
                                            }

                                            1 -> {
                                                if (!StringUtils.isEmpty(item.endTimeStr)) {
                                                    classItemBinding.tvTime.text =
                                                        context.resources.getString(R.string.end_time) + "：" + item.endTimeStr
                                                }
                                            }

                                            2 -> {
                                                if (!StringUtils.isEmpty(item.endTimeStr)) {
                                                    classItemBinding.tvTime.setText(R.string.course_has_ended)
                                                }
                                            }
                                        }
                                    }

                                    2 -> {
                                        classItemBinding.tvTime.setText(R.string.course_has_ended)
                                    }
                                }
                            }
                        }
                        if (item.recentStudy != null && item.recentStudy == true) {
                            classItemBinding.tvRecentStudy.visibility = View.VISIBLE
                            // In right-to-left layouts that also show the recent-study label,
                            // tvTime gets the fixed qb_px_80 width.
                            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                val layoutParams = classItemBinding.tvTime.layoutParams
                                layoutParams.width =
                                    context.resources.getDimensionPixelSize(R.dimen.qb_px_80)
                                classItemBinding.tvTime.layoutParams = layoutParams
                                classItemBinding.tvTime.invalidate()
                            }
                        }
                        // 0 and 100 get fixed labels in quaternaryText color. Any other value is
                        // shown in the theme color as the learned label followed by the number and
                        // a percent sign, such as 40 giving the label plus "40%". That value is
                        // also kept in the view's tag for updateClassLearnProgress.
                        if (item.studyPercent != null) {
                            if (item.studyPercent == 0) {
                                classItemBinding.tvState.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.quaternaryText
                                    )
                                )
                                classItemBinding.tvState.text =
                                    context.resources.getString(R.string.has_not_learned)
                            } else if (item.studyPercent == 100) {
                                classItemBinding.tvState.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.quaternaryText
                                    )
                                )
                                classItemBinding.tvState.text =
                                    context.resources.getString(R.string.has_finish_learned)
                            } else {
                                classItemBinding.tvState.setTextColor(Color.parseColor(AppData.getThemeColor(context)))
                                classItemBinding.tvState.tag = item.studyPercent
                                classItemBinding.tvState.text =
                                    (context.resources.getString(R.string.learned) + item.studyPercent + "%")
                            }
                        }
                        if (index == courseLiveSection.classes!!.size) {
                            classItemBinding.ivGapLine.visibility = View.GONE
                        }
                        holder.binding.llClassItemContainer.addView(classItemBinding.root)
                        classItemBinding.root.setOnClickListener {
                            // The checks run in order: not started (0) and ended (2) show a toast,
                            // any status other than 1 does nothing, a logged-out user is sent to
                            // login(), and only then is participation checked.
                            if (courseStatus == 0) {
                                CustomToastUtils.showCenterScreen(
                                    context,
                                    context.resources.getString(R.string.course_has_not_start_hint)
                                )
                                return@setOnClickListener
                            }
                            if (courseStatus == 2) {
                                CustomToastUtils.showCenterScreen(
                                    context,
                                    context.resources.getString(R.string.course_has_end_hint)
                                )
                                return@setOnClickListener
                            }
                            if (courseStatus != 1) {
                                return@setOnClickListener
                            }

                            if (!AccountUtils.isLogin(context)) {
                                login()
                                return@setOnClickListener
                            }
                            var havePermission = false
                            // The no-permission toast comes first only when the course's
                            // userRangeType equals PERMISSION_PART. Any other user without
                            // participation gets the not-joined toast. Because of the !!, a null
                            // detail entity or alreadyParticipated value throws here.
                            if (context.courseActivityDetailViewModel.courseDetailEntity.value?.userRangeType == context.courseActivityDetailViewModel.PERMISSION_PART) {
                                havePermission = true
                            }
                            if (havePermission && !context.courseActivityDetailViewModel.courseDetailEntity.value?.alreadyParticipated!!) {
                                CustomToastUtils.showCenterScreen(
                                    context,
                                    context.resources.getString(R.string.course_have_not_permission_hint)
                                )
                                return@setOnClickListener
                            }
                            if (!context.courseActivityDetailViewModel.courseDetailEntity.value?.alreadyParticipated!!) {
                                CustomToastUtils.showCenterScreen(
                                    context,
                                    context.resources.getString(R.string.course_not_join_hint)
                                )
                                return@setOnClickListener
                            }
                            // Opens the learning screen with the course postId and the tapped
                            // class's postId.
                            ActivityUtils.startCourseLearnActivity(
                                context,
                                Intent(),
                                context.courseActivityDetailViewModel.courseDetailEntity.value!!.postId,
                                item.postId
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val binding: CourseClassItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by onBindViewHolder before anything can call changeExpandState. That call uses !!,
         * so it needs a non-null value.
         */
        lateinit var isExpand: MutableLiveData<Boolean>
        fun changeExpandState() {
            isExpand.value = !(isExpand.value!!)
        }
    }

    /**
     * Gets a one-click token, then logs in with it. Only a response whose code is 0 saves the
     * user, passes their token to CloudBlobRequest and posts LoginEvent(true). A non-zero code
     * does nothing, and any parse or save exception is swallowed, so failure gives the user no
     * feedback.
     */
    fun login() {
        OneClickLoginHelper.getToken(context) { token: String? ->
            LoginRequest.getInstance(context).oneKeyLogin(
                token,
                object : LoginPresent.LoginCallback {
                    override fun onResult(response: String?) {
                        try {
                            val responseJson = JSON.parseObject(response)
                            if (responseJson.getIntValue("code") == 0) {
                                val user = UserInfo.userFromJSON(responseJson.getJSONObject("data"))
                                com.drabetro.client.utils.AccountUtils.saveUserInfo(context, user)
                                CloudBlobRequest.getInstance().setToken(user.token)
                                EventBus.getDefault().post(LoginEvent(true))
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
        }
    }

    /**
     * Replaces the list reference and rebinds every row. Each rebind builds new LiveData and new
     * class row bindings.
     */
    fun setData(data: ArrayList<CourseSection>) {
        items = data
        this.notifyDataSetChanged()
    }

    /**
     * Updates the model first, setting studyPercent on every class in every section whose postId
     * matches. Then it updates the on-screen row only if a binding is stored for that id.
     */
    fun updateClassLearnProgress(classID: String, studyPercent: Int) {
        if (!StringUtils.isEmpty(classID)) {
            for (i in 0..<items.size) {
                if (items[i].classes != null) {
                    for (j in 0..<items[i].classes!!.size) {
                        if (items[i].classes!![j].postId == classID) {
                            items[i].classes!![j].studyPercent = studyPercent
                        }
                    }
                }
            }
            val viewBinding = idMap[classID]
            if (viewBinding != null) {
                // 100 always switches the row to the finished label. Any other value sets the
                // theme color, but changes the text only when it is greater than the percent
                // stored in the tag at bind time, or greater than 0 if there is no tag. For
                // example, with a tag of 40, a value of 30 keeps "40%" and a value of 60 shows
                // "60%". The tag itself is not updated here, so a later 50 would still be compared
                // with 40.
                if (studyPercent == 100) {
                    viewBinding.tvState.setTextColor(context.resources.getColor(R.color.quaternaryText, null))
                    viewBinding.tvState.text =
                        (context.resources.getString(R.string.has_finish_learned))
                } else {
                    viewBinding.tvState.setTextColor(Color.parseColor(AppData.getThemeColor(context)))
                    val originPercent = if (viewBinding.tvState.tag != null) {
                        (viewBinding.tvState.tag) as Int
                    } else {
                        0
                    }
                    if (studyPercent > originPercent) viewBinding.tvState.text =
                        (context.resources.getString(R.string.learned) + studyPercent + "%")
                }
            }
        }
    }

}
