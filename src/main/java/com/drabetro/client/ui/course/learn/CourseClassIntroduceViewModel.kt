/*
 * Holds the learning screen's introduction state: the course loaded by courseID, the class chosen
 * through changeClass, and a learned percentage pushed in through changeLearnPercent. Only the
 * course comes from a request; callers set the other two.
 */
package com.drabetro.client.ui.course.learn

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.drabetro.client.data.CourseRequest
import com.drabetro.client.data.model.ClassDetail
import com.drabetro.client.data.model.CourseDetailEntity

/**
 * The introduction tab of the learning screen: the class playing (classDetail) and how much of it
 * has been learned (learnPercent).
 */
class CourseClassIntroduceViewModel : ViewModel() {
    var courseID = ""
    var currentID = ""

    private val _courseEntity = MutableLiveData<CourseDetailEntity>()
    val courseEntity: LiveData<CourseDetailEntity> = _courseEntity

    private val _classDetail = MutableLiveData<ClassDetail>()
    val classDetail: LiveData<ClassDetail> = _classDetail

    private val _learnPercent = MutableLiveData<Int>()
    val learnPercent: LiveData<Int> = _learnPercent

    fun getDetail(context: Context) {
        CourseRequest.getInstance(context).getCourseDetail(courseID) {
            try {
                val json = JSON.parseObject(it)
                if (json.getIntValue("code") == 0) {
                    _courseEntity.value = CourseDetailEntity.createCourseDetailEntityFromJson(json.getJSONObject("data"))
                }
            } catch (e: Exception) {
            }
        }
    }

    fun changeClass(classDetail: ClassDetail) {
        // A class without a postId keeps the previous currentID, yet it is still posted as the
        // current class.
        currentID = classDetail.postId ?: currentID
        _classDetail.value = classDetail
    }

    fun changeLearnPercent(percent: Int) {
        // Posted as given; no range is enforced here.
        _learnPercent.value = percent
    }
}
