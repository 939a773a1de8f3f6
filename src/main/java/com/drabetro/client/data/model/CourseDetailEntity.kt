/*
 * Builds a course detail record from a fastjson object keyed by snake_case names, and renders it
 * as a multi-line text block for logging. The factory copies each key into the matching camelCase
 * property. It hands each entry of the sections array to CourseSection and the style object to
 * Style, so nested objects are parsed in the same pass. All properties are mutable and nullable
 * with null defaults, so an instance can also start empty and be filled in later; as a data class,
 * its equality and hashing cover every constructor property.
 */
package com.drabetro.client.data.model

import com.alibaba.fastjson.JSONObject
import java.io.Serializable
import java.util.ArrayList

data class CourseDetailEntity(
    var alias: String? = null,
    var alreadyParticipated: Boolean? = null,
    var brief: String? = null,
    var classTotal: Int? = null,
    var contentType: String? = null,
    var courseTimeType: Int? = null,
    var endTime: Int? = null,
    var endTimeStr: String? = null,
    var id: Int? = null,
    var learnedClassCount: Int? = null,
    var postId: String? = null,
    var sections: ArrayList<CourseSection>? = null,
    var startTime: Int? = null,
    var startTimeStr: String? = null,
    var status: Int? = null,
    var studentNumber: Int? = null,
    var studyPercent: Int? = null,
    var style: Style? = null,
    var styleStr: String? = null,
    var userRangeType: Int? = null
) : Serializable {

    companion object {
        /**
         * Numeric and boolean keys are read with getIntValue and getBooleanValue, which give 0 or
         * false for a missing or null key, so those fields come out non-null; string keys use
         * getString and stay null when absent. For example, JSON without "status" gives status =
         * 0, the same as an explicit 0.
         */
        fun createCourseDetailEntityFromJson(jsonObject: JSONObject): CourseDetailEntity {
            val obj = CourseDetailEntity()
            obj.alias = jsonObject.getString("alias")
            obj.alreadyParticipated = jsonObject.getBooleanValue("already_participated")
            obj.brief = jsonObject.getString("brief")
            obj.classTotal = jsonObject.getIntValue("class_total")
            obj.contentType = jsonObject.getString("content_type")
            obj.courseTimeType = jsonObject.getIntValue("course_time_type")
            obj.endTime = jsonObject.getIntValue("end_time")
            obj.endTimeStr = jsonObject.getString("end_time_str")
            obj.id = jsonObject.getIntValue("id")
            obj.learnedClassCount = jsonObject.getIntValue("learned_class_count")
            obj.postId = jsonObject.getString("post_id")
            // The list is created before the array is read, so sections is an empty list rather
            // than null when "sections" is missing, and the non-null assertion below holds.
            obj.sections = arrayListOf<CourseSection>()
            val sectionsList = jsonObject.getJSONArray("sections")
            sectionsList?.let {
                val size = sectionsList.size
                // Entries are added in array order, so section order matches the JSON.
                for (i in 0 until size) {
                    obj.sections!!.add(
                        CourseSection.createCourseSectionFromJson(
                            sectionsList.getJSONObject(
                                i
                            )
                        )
                    )
                }
            }
            obj.startTime = jsonObject.getIntValue("start_time")
            obj.startTimeStr = jsonObject.getString("start_time_str")
            obj.status = jsonObject.getIntValue("status")
            obj.studentNumber = jsonObject.getIntValue("student_number")
            obj.studyPercent = jsonObject.getIntValue("study_percent")
            // getJSONObject gives null for a missing "style" key, and that null is passed straight
            // to Style's factory.
            obj.style = Style.createStyleFromJson(jsonObject.getJSONObject("style"))
            obj.styleStr = jsonObject.getString("style_str")
            obj.userRangeType = jsonObject.getIntValue("user_range_type")
            return obj
        }
    }

    /**
     * Writes one field per line, indented two spaces, in declaration order, inside braces; null
     * values print as "null".
     */
    fun toString4Log(): String {
        return buildString {
            append("\nCourseDetailEntity {")
            append("\n  alias: ").append(alias)
            append("\n  alreadyParticipated: ").append(alreadyParticipated)
            append("\n  brief: ").append(brief)
            append("\n  classTotal: ").append(classTotal)
            append("\n  contentType: ").append(contentType)
            append("\n  courseTimeType: ").append(courseTimeType)
            append("\n  endTime: ").append(endTime)
            append("\n  endTimeStr: ").append(endTimeStr)
            append("\n  id: ").append(id)
            append("\n  learnedClassCount: ").append(learnedClassCount)
            append("\n  postId: ").append(postId)
            // Each section is logged through its own toString4Log; a null list prints "null".
            append("\n  sections: ").append(sections?.joinToString(", ", "[", "]") {
                it.toString4Log()
            })
            append("\n  startTime: ").append(startTime)
            append("\n  startTimeStr: ").append(startTimeStr)
            append("\n  status: ").append(status)
            append("\n  studentNumber: ").append(studentNumber)
            append("\n  studyPercent: ").append(studyPercent)
            // Unlike sections, style is appended through its own toString rather than a
            // toString4Log call.
            append("\n  style: ").append(style)
            append("\n  styleStr: ").append(styleStr)
            append("\n  userRangeType: ").append(userRangeType)
            append("\n}")
        }
    }
}
