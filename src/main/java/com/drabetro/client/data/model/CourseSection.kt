/*
 * Models a course section as a serializable data class that is built from a fastjson object and
 * printed as multi-line text for logs. createCourseSectionFromJson copies alias, brief and
 * class_count, then turns each entry of the "classes" array into a ClassDetail through
 * ClassDetail.createClassDetailFromJson. toString4Log nests each ClassDetail's own log text inside
 * the list.
 */
package com.drabetro.client.data.model

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import java.io.Serializable

data class CourseSection(
    var alias: String? = null,
    var brief: String? = null,
    var classCount: Int? = null,
    var classes: ArrayList<ClassDetail>? = null,
) : Serializable {

    fun toString4Log(): String {
        val sb = StringBuilder()
        sb.append("\nCourseSection {")
        sb.append("\n  alias: ").append(alias)
        sb.append("\n  brief: ").append(brief)
        sb.append("\n  classCount: ").append(classCount)
        sb.append("\n  classes: ")
            .append(classes?.joinToString(", ", "[", "]", transform = ClassDetail::toString4Log))
        sb.append("\n}")
        return sb.toString()
    }

    companion object {
        fun createCourseSectionFromJson(jsonObject: JSONObject): CourseSection {

            val courseSection = CourseSection()
            courseSection.alias = jsonObject.getString("alias")
            courseSection.brief = jsonObject.getString("brief")
            // getIntValue gives 0 rather than null for an absent class_count, so classCount is
            // never null after parsing.
            courseSection.classCount = jsonObject.getIntValue("class_count")
            // The list is created before the array check, so a missing "classes" key leaves an
            // empty list; this keeps the !! below from failing.
            courseSection.classes = ArrayList<ClassDetail>()

            val classes: JSONArray? = jsonObject.getJSONArray("classes")
            if (classes != null) {
                for (i in 0 until classes.size) {
                    val currentClass = ClassDetail.createClassDetailFromJson(classes.getJSONObject(i))
                    courseSection.classes!!.add(currentClass)
                }
            }

            return courseSection
        }
    }

}
