/*
 * Loads a course's detail by courseID into one LiveData and keeps the page's script bridge
 * alongside it, so both live as long as the ViewModel does.
 */
package com.drabetro.client.ui.course.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.drabetro.client.data.CourseRequest
import com.drabetro.client.data.model.CourseDetailEntity
import com.drabetro.client.manager.WebViewJsManager

/**
 * The introduction of a course (its brief, shown as a page) and the bridge the page talks to.
 */
class CourseIntroduceViewModel : ViewModel() {
    /**
     * Must be set before getDetail.
     */
    var courseID = ""
    var webViewJsManager: WebViewJsManager? = null

    private val _courseDetailEntity = MutableLiveData<CourseDetailEntity>()
    val courseDetailEntity: LiveData<CourseDetailEntity> = _courseDetailEntity

    fun getDetail(context: Context) {
        CourseRequest.getInstance(context).getCourseDetail(courseID) {
            try {
                val json = JSON.parseObject(it)
                if (json.getIntValue("code") == 0) {
                    // Each successful answer replaces the held value; an error or a nonzero code
                    // leaves the value unchanged.
                    _courseDetailEntity.value = CourseDetailEntity.createCourseDetailEntityFromJson(json.getJSONObject("data"))
                }
            } catch (e: Exception) {
            }
        }
    }
}
