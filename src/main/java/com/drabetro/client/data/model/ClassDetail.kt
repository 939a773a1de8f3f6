/*
 * A serializable model of one course's detail, filled from a fastjson object by the companion
 * factory, which copies snake_case keys into the camelCase fields. Integer and boolean fields end
 * up 0 or false when their key is missing, while string fields stay null. The "payload" key is
 * read by its JSON shape: an object fills payload, an array fills gallery, and only one of the two
 * is set. toString4Log prints every field as an indented block for logging.
 */
package com.drabetro.client.data.model

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * Every field is nullable with a default, so the factory can start from the no-argument
 * constructor and assign fields one by one.
 */
data class ClassDetail(
        var alias: String? = null,
        var antiCheating: Int? = null,
        var brief: String? = null,// 简介信息
        var contentType: String? = null,
        var courseTimeType: Int? = null,
        var defenseMethod: String? = null,
        var duration: Int? = null,
        var endTime: Int? = null,// 结束时间
        var endTimeStr: String? = null,
        var id: Int? = null,
        var payload:PayLoad? = null,
        var payloadStr: String? = null,
        var postId: String? = null,
        var progress: Int? = null,// 课程学习进度
        var recentStudy: Boolean? = null,//是否为最新学习课程
        var startTime: Int? = null,// 开始时间
        var startTimeStr: String? = null,
        var status: Int? = null,
        var studentNumber: Int? = null,
        var studyDuration: Int? = null,
        var studyPercent: Int? = null,
        var style: Style? = null,
        var styleStr: String? = null,
        var gallery: ArrayList<PayLoad>? = null
):Serializable{
    companion object{
        /**
         * Reads every field from the given object; keys that are absent do not fail the call but
         * fall back to null, 0 or false depending on the getter used.
         */
        fun createClassDetailFromJson(jsonObject: JSONObject): ClassDetail {
            val classDetail = ClassDetail()
            classDetail.alias = jsonObject.getString("alias")
            // fastjson's getIntValue returns 0 for an absent or null key, so after this factory
            // these Int fields are never null, and a real 0 looks the same as a missing key.
            classDetail.antiCheating = jsonObject.getIntValue("anti_cheating")
            classDetail.brief = jsonObject.getString("brief")
            classDetail.contentType = jsonObject.getString("content_type")
            classDetail.courseTimeType = jsonObject.getIntValue("course_time_type")
            classDetail.defenseMethod = jsonObject.getString("defense_method")
            classDetail.duration = jsonObject.getIntValue("duration")
            classDetail.endTime = jsonObject.getIntValue("end_time")
            classDetail.endTimeStr = jsonObject.getString("end_time_str")
            classDetail.id = jsonObject.getIntValue("id")


            // "payload" holds either a single object or an array of gallery items
            val payloadStr = jsonObject.getString("payload")
            // A missing or empty payload leaves both payload and gallery null.
            if (!TextUtils.isEmpty(payloadStr)) {
                // The parse is only used to tell the shape: for example "{...}" fills payload,
                // while "[{...},{...}]" yields a gallery of two items. A scalar payload such as a
                // bare number matches neither branch, so nothing is set.
                val parse = JSON.parse(payloadStr)
                if (parse is JSONObject){
                    // The object branch reads the nested object again from the source object
                    // rather than reusing the parse result.
                    classDetail.payload = PayLoad.createPayLoadFromJson(jsonObject.getJSONObject("payload"))
                }else if(parse is JSONArray){
                    // The gallery list is created only in the array branch, so an empty array
                    // gives an empty list rather than null.
                    classDetail.gallery = ArrayList()
                    val jsonArray = JSON.parseArray(payloadStr)
                    var i = 0
                    var size = jsonArray.size
                    while (i < size) {
                        // Items are added in array order, and each element is read as a JSON
                        // object.
                        classDetail.gallery!!.add(PayLoad.createPayLoadFromJson(jsonArray.getJSONObject(i)))
                        i++
                    }
                }
            }

            classDetail.payloadStr = jsonObject.getString("payload_str")
            classDetail.postId = jsonObject.getString("post_id")
            classDetail.progress = jsonObject.getIntValue("progress")
            // getBooleanValue gives false for a missing key, so recentStudy is never null here.
            classDetail.recentStudy = jsonObject.getBooleanValue("recent_study")
            classDetail.startTime = jsonObject.getIntValue("start_time")
            classDetail.startTimeStr = jsonObject.getString("start_time_str")
            classDetail.status = jsonObject.getIntValue("status")
            classDetail.studentNumber = jsonObject.getIntValue("student_number")
            classDetail.studyDuration = jsonObject.getIntValue("study_duration")
            classDetail.studyPercent = jsonObject.getIntValue("study_percent")
            classDetail.style = Style.createStyleFromJson(jsonObject.getJSONObject("style"))
            classDetail.styleStr = jsonObject.getString("style_str")
            return classDetail
        }
    }

    /**
     * Builds one line per field; payload, style and gallery items appear through their own
     * toString.
     */
    fun toString4Log(): String {
        return StringBuilder().apply {
            append("\nClassDetail {")
            append("\n  alias: ").append(alias)
            append("\n  antiCheating: ").append(antiCheating)
            append("\n  brief: ").append(brief)
            append("\n  contentType: ").append(contentType)
            append("\n  courseTimeType: ").append(courseTimeType)
            append("\n  defenseMethod: ").append(defenseMethod)
            append("\n  duration: ").append(duration)
            append("\n  endTime: ").append(endTime)
            append("\n  endTimeStr: ").append(endTimeStr)
            append("\n  id: ").append(id)
            append("\n  payload: ").append(payload?.toString() ?: "null")
            append("\n  payloadStr: ").append(payloadStr)
            append("\n  postId: ").append(postId)
            append("\n  progress: ").append(progress)
            append("\n  recentStudy: ").append(recentStudy)
            append("\n  startTime: ").append(startTime)
            append("\n  startTimeStr: ").append(startTimeStr)
            append("\n  status: ").append(status)
            append("\n  studentNumber: ").append(studentNumber)
            append("\n  studyDuration: ").append(studyDuration)
            append("\n  studyPercent: ").append(studyPercent)
            append("\n  style: ").append(style?.toString() ?: "null")
            append("\n  styleStr: ").append(styleStr)
            // A gallery of two items prints as "[a, b]", an empty one as "[]", and a null one as
            // "null".
            append("\n  gallery: ").append(gallery?.joinToString(", ", "[", "]") { it.toString() } ?: "null")
            append("\n}")
        }.toString()

    }
}
