/*
 * Holds the state of the course learning screen: the course detail and the selected class as
 * LiveData, the IDs used to request them, and a per-second watch timer. Requests go through
 * CourseRequest, and their JSON replies are parsed here. Only replies with code 0 change any
 * state, and parse failures are swallowed. The timer counts up in the timer LiveData while
 * pauseTimer is false and stops for good with destroyTimer.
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
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.utils.CourseUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseLearnViewModel : ViewModel() {
    // 定义视频播放状态常量
    val CLASS_IS_START = 1   // 视频已开始
    val CLASS_IS_OVER = 2    // 视频已结束

    // 定义视频观看权限常量
    val PERMISSION_ALL = 0   // 权限为所有用户可见
    val PERMISSION_PART = 1  // 权限为部分用户可见

    // 课程ID，初始为空字符串
    var courseID = ""

    // 用于保存课程详情实体的 LiveData
    private val _entity = MutableLiveData<CourseDetailEntity>()
    val entity: LiveData<CourseDetailEntity> = _entity

    // 当前选中的视频ID，初始为空字符串
    var currentID = ""

    // 用于保存当前选中视频详细信息的 LiveData
    private val _current = MutableLiveData<ClassDetail>()
    val current: LiveData<ClassDetail> = _current

    // 视频当前播放位置，初始为0
    var currentPosition = 0

    // 视频总时长，初始为0
    var duration = 0

    // 协程作用域，用于计时器的管理
    var scope = CoroutineScope(Dispatchers.IO)

    private var timerJob: Job? = null

    // 用于保存计时器的 LiveData
    private val _timer = MutableLiveData<Long>()
    var timer: LiveData<Long> = _timer

    // 标记是否从回放列表进入该页面，初始为false
    var isFromReplay = false

    // 标记计时器是否暂停，初始为false
    @JvmField
    var pauseTimer = false

    // The learning screen pauses and resumes the timer through this setter.
    fun setPauseTimer(pause: Boolean) {
        pauseTimer = pause
    }

    // 用于保存标签列表的变量
    var tabList = ArrayList<MenuEntity>()

    // 直播课程未开始状态常量
    var CLASS_NOT_START = 0
        private set

    // 标记视频是否可以播放，初始为true
    var canPlay = true

    // 更新课程详情实体的方法
    fun updateEntity(entity: CourseDetailEntity?) {
        // Sets the value directly, so callers must be on the main thread. A null clears the
        // detail.
        _entity.value = entity
    }

    // 更新当前选中的视频详细信息的方法
    fun updateCurrent(current: ClassDetail?) {
        _current.value = current
    }

    // 重置计时器
    fun resetTimer() {
        // startTimer adds to the current value, so a number must be set here first. While the
        // value is null, each tick leaves it null.
        _timer.value = 0L
    }

    // 开始计时器的方法
    fun startTimer() {
        // The running timer (of the class before) is stopped, so one timer ticks at a time; the
        // loop also stops when destroyTimer cancels the scope, which cannot be reused after cancel.
        timerJob?.cancel()
        timerJob = scope.launch {
            withContext(Dispatchers.IO) {
                // The first tick comes one second after start, so after resetTimer and three
                // unpaused seconds the value is 3.
                delay(1000L)
            }
            while (true) {
                // 切换到主线程更新计时器
                withContext(Dispatchers.Main) {
                    // When paused, the loop keeps running but skips the increment, so paused
                    // seconds are not counted. The write happens on Main because LiveData.value
                    // may only be set on the main thread.
                    if (!pauseTimer)
                        _timer.value = _timer.value?.plus(1)
                }
                // 在IO线程中延迟1秒
                withContext(Dispatchers.IO) {
                    delay(1000L)
                }
            }
        }
    }

    // 销毁计时器的方法
    fun destroyTimer() {
        // Cancels the whole scope, not only timerJob, so every coroutine launched in scope stops.
        scope.cancel()
    }

    // 提交课程播放进度的方法
    fun reportCourseProgress(
        context: Context,
        second: Int,
        process: Long,
        changeStudyPercent: ((String, Int) -> Unit)
    ) {
        // The class ID is taken before the request so that the reply can be matched against it.
        val postId = current.value?.postId
        // The signature is built from the watched seconds, the progress and the current time in
        // milliseconds.
        CourseRequest.getInstance(context).reportCourseProgress(
            postId,
            CourseUtils.getSignature(second, process, System.currentTimeMillis())
        ) {
            try {
                val response = JSON.parseObject(it)
                val code = response.getIntValue("code")
                if (code == 0) {
                    current.value?.postId?.let { currentId ->
                        if (currentId == postId && postId != null) {
                            changeStudyPercent(postId, process.toInt())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    // 根据课程ID获取课程详情的方法
    fun getDetail(context: Context) {
        // Fetches by courseID, and on code 0 the parsed data object replaces the whole entity.
        CourseRequest.getInstance(context).getCourseDetail(courseID) {
            try {
                val data = JSON.parseObject(it)
                val code = data.getIntValue("code")
                if (code == 0) {
                    val dataObj = data.getJSONObject("data")
                    val courseDetailEntity =
                        CourseDetailEntity.createCourseDetailEntityFromJson(dataObj)
                    updateEntity(courseDetailEntity)
                }
            } catch (e: Exception) {

            }
        }

    }

    // 根据当前视频ID获取课程学习详情的方法
    fun getDetailLearn(context: Context) {
        // Parses the reply the same way as getDetail but requests by currentID. It also replaces
        // the entity, so whichever of the two replies comes last wins.
        CourseRequest.getInstance(context).getCourseLearnDetail(currentID) {
            try {
                val data = JSON.parseObject(it)
                val code = data.getIntValue("code")
                if (code == 0) {
                    val dataObj = data.getJSONObject("data")
                    val courseDetailEntity =
                        CourseDetailEntity.createCourseDetailEntityFromJson(dataObj)
                    updateEntity(courseDetailEntity)
                }
            } catch (e: Exception) {

            }
        }

    }

    // 根据视频ID获取当前选中视频详细信息的方法
    fun getCurrentDetail(context: Context, postID: String) {
        // The whole course is fetched by courseID and then searched for the class. postID itself
        // is not sent.
        CourseRequest.getInstance(context).getCourseDetail(courseID) {
            try {
                val data = JSON.parseObject(it)
                val code = data.getIntValue("code")
                if (code == 0) {
                    val dataObj = data.getJSONObject("data")
                    val entity = CourseDetailEntity.createCourseDetailEntityFromJson(dataObj)
                    entity.sections?.forEach {
                        it.classes?.let { classes ->
                            for (cd in classes) {
                                if (cd.postId == postID) {
                                    updateCurrent(cd)
                                    // break leaves only this section's loop, and later sections
                                    // are still searched, so a later match would replace this one.
                                    // With no match, current is left unchanged.
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }

    }

}
