/*
 * Fetches a course's detail by courseID and sends it to one of two LiveData streams, chosen by
 * whether a first answer is already held.
 */
package com.drabetro.client.ui.course.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.drabetro.client.data.CourseRequest
import com.drabetro.client.data.model.CourseDetailEntity

/**
 * The class list of a course. The first answer goes to courseDetailEntity, later ones to newData,
 * so the list is built once and then only given new sections.
 */
class CourseClassViewModel : ViewModel() {
    /**
     * Must be set before getDetail; it is sent as it stands.
     */
    var courseID = ""

    private val _courseDetailEntity = MutableLiveData<CourseDetailEntity>()
    val courseDetailEntity: LiveData<CourseDetailEntity> = _courseDetailEntity

    private val _newData = MutableLiveData<CourseDetailEntity>()
    val newData: LiveData<CourseDetailEntity> = _newData

    fun getDetail(context: Context?) {
        // Without a context no request is made and nothing changes.
        val ctx = context ?: return
        CourseRequest.getInstance(ctx).getCourseDetail(courseID) {
            try {
                val json = JSON.parseObject(it)
                if (json.getIntValue("code") == 0) {
                    val entity = CourseDetailEntity.createCourseDetailEntityFromJson(json.getJSONObject("data"))
                    // The first parsed answer sets courseDetailEntity for good. Every later
                    // answer, for example after a reload, goes to newData and leaves
                    // courseDetailEntity unchanged.
                    if (_courseDetailEntity.value == null) {
                        _courseDetailEntity.value = entity
                    } else {
                        _newData.value = entity
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
