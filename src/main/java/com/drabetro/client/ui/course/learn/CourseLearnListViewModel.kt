/*
 * Loads a course's sections by courseID into one LiveData. A successful answer replaces the held
 * value, and any error leaves it unchanged.
 */
package com.drabetro.client.ui.course.learn

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.drabetro.client.data.CourseRequest
import com.drabetro.client.data.model.CourseDetailEntity

/**
 * The contents tab of the learning screen: the course's sections, with currentID the class playing.
 */
class CourseLearnListViewModel : ViewModel() {
    var courseID = ""
    /**
     * Nothing in this class changes it; it stays whatever the owner sets.
     */
    var currentID = ""

    private val _courseDetailEntity = MutableLiveData<CourseDetailEntity>()
    val courseDetailEntity: LiveData<CourseDetailEntity> = _courseDetailEntity

    fun getDetail(context: Context) {
        CourseRequest.getInstance(context).getCourseDetail(courseID) {
            try {
                val json = JSON.parseObject(it)
                if (json.getIntValue("code") == 0) {
                    _courseDetailEntity.value = CourseDetailEntity.createCourseDetailEntityFromJson(json.getJSONObject("data"))
                }
            } catch (e: Exception) {
            }
        }
    }
}
