package com.drabetro.client.data.model

import java.io.Serializable

/**
 * What a course progress report is signed over: seconds watched, progress, time and nonce.
 */
data class CourseSignature(
    var seconds: Int,
    var progress: Long,
    var timestamp: Long,
    var nonce: String
) : Serializable
