/*
 * Holds the course detail screen's state as LiveData fed by three calls: the course detail request
 * in loadCourse, the content detail request in getDetail, and the join post. The context field
 * must be set first, because every method that makes a request returns at once without it. Join
 * state comes from the course answer and is also set directly after a successful join, while
 * progress comes only from refreshCourseProgress.
 */
package com.drabetro.client.ui.course.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabetro.client.config.APIConfig
import com.drabetro.client.data.CourseRequest
import com.drabetro.client.data.model.CourseDetailEntity
import com.drabetro.client.data.model.DetailParams
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.data.model.NewsDetailEntity
import com.drabetro.client.manager.OneClickLoginHelper
import com.drabetro.client.utils.CustomToastUtils
import com.drabetro.ctmediacloud.CloudBlobRequest
import com.drabetro.ctmediacloud.base.CmsSubscriber
import com.drabetro.ctmediacloud.base.Params

/**
 * State of the course detail screen: the course (sections, status, join and progress), the
 * content detail that names the next item, and the join state.
 */
class CourseDetailViewModel : ViewModel() {
    val CLASS_NOT_START = 0
    val CLASS_IS_START = 1
    val CLASS_IS_OVER = 2

    val PERMISSION_ALL = 0
    val PERMISSION_PART = 1

    /**
     * Maps the two join states to the Int values that joinState carries.
     */
    enum class JoinState(val state: Int) {
        NOT_JOIN(0), JOIN(1)
    }

    /**
     * Used for requests, toasts and login; while it is null, those calls do nothing.
     */
    var context: Context? = null
    var detailParams: DetailParams? = null
    var courseID = ""
    /**
     * tabList, currentPosition and detailParams are only held here for the screen; nothing in this
     * class reads them.
     */
    var tabList: MutableList<MenuEntity> = ArrayList()
    var currentPosition = 0

    private val _detailEntity = MutableLiveData<NewsDetailEntity>()
    val detailEntity: LiveData<NewsDetailEntity> = _detailEntity

    private val _courseDetailEntity = MutableLiveData<CourseDetailEntity>()
    val courseDetailEntity: LiveData<CourseDetailEntity> = _courseDetailEntity

    private val _courseProgress = MutableLiveData<Int?>()
    val courseProgress: LiveData<Int?> = _courseProgress

    private val _joinState = MutableLiveData<Int?>()
    val joinState: LiveData<Int?> = _joinState

    /** The course, then the content detail for the next item. */
    fun getDetail() {
        val ctx = context ?: return
        // The two requests run independently, so either LiveData may update first.
        loadCourse(ctx)
        val params = Params()
        params.put("post_id", courseID)
        CloudBlobRequest.getInstance().getData("/peony/v3/content/detail", params, String::class.java, object : CmsSubscriber<String>(ctx) {
            override fun onSuccess(s: String) {
                try {
                    val json = JSON.parseObject(s)
                    if (json.getIntValue("code") == 0 && json.getJSONObject("data") != null) {
                        _detailEntity.value = NewsDetailEntity.createNewsDetailEntityFromJson(json.getJSONObject("data"))
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(message: String?) {
            }
        })
    }

    private fun loadCourse(ctx: Context) {
        CourseRequest.getInstance(ctx).getCourseDetail(courseID) {
            try {
                val json = JSON.parseObject(it)
                if (json.getIntValue("code") == 0) {
                    val entity = CourseDetailEntity.createCourseDetailEntityFromJson(json.getJSONObject("data"))
                    // A participant counts as joined; anyone else starts as not joined.
                    changeJoinState(entity.alreadyParticipated == true)
                    // Join state is set before the course is posted, so observers of the course
                    // already see the matching join state.
                    _courseDetailEntity.value = entity
                }
            } catch (e: Exception) {
            }
        }
    }

    fun refreshCourseProgress(progress: Int) {
        // Progress comes from the caller alone; loading the course does not set it.
        _courseProgress.value = progress
    }

    fun changeJoinState(join: Boolean) {
        // true gives 1 (JOIN) and false gives 0 (NOT_JOIN).
        _joinState.value = if (join) JoinState.JOIN.state else JoinState.NOT_JOIN.state
    }

    fun login() {
        context?.let { OneClickLoginHelper.login(it) }
    }

    /** Joins the course; on success the course is reloaded, so sections and progress follow. */
    fun joinCourse() {
        val ctx = context ?: return
        val body = JSONObject()
        // The body is a JSON object carrying the course id as post_id.
        body["post_id"] = courseID
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_COURSE_JOIN, body.toJSONString(), String::class.java, object : CmsSubscriber<String>(ctx) {
            override fun onSuccess(s: String) {
                try {
                    val json = JSON.parseObject(s)
                    if (json.getIntValue("code") == 0) {
                        changeJoinState(true)
                        loadCourse(ctx)
                    } else {
                        // A nonzero code keeps the join state as it was and shows the server's
                        // message.
                        CustomToastUtils.show(ctx, json.getString("message"))
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(message: String?) {
                // Transport failures also show their message and change no state.
                CustomToastUtils.show(ctx, message)
            }
        })
    }

    /** Reloads the course after learning elsewhere, which refreshes the progress. */
    fun refreshProgress() {
        context?.let { loadCourse(it) }
    }
}
