/*
 * Handles an image-preview request that a WebView page sends through the JS SDK. The JSON payload
 * gives a "current" image and a "urls" array, which is copied into a string list and passed to
 * ActivityUtils.startImagePreviewActivity.
 */
package com.drabetro.client.event.invoker

import android.content.Context
import android.content.Intent
import android.webkit.WebView

import com.alibaba.fastjson.JSONObject
import com.drabetro.client.R
import com.drabetro.client.utils.ActivityUtils
import com.drabetro.client.utils.CustomToastUtils

import java.util.ArrayList

class JsSdkImagePreviewEntity : JsSdkInvoker() {
    override fun invoke(context: Context?, webView: WebView?, json: String?, callback: String?) {
        // Both json and context must be non-null, or the request does nothing.
        json?.let { jsonStr -> context?.let { ctx -> imagePreview(ctx, jsonStr) } }
    }

    private fun imagePreview(context: Context, json: String) {
        try {
            val jsonObject = JSONObject.parseObject(json)
            val current = jsonObject.getString("current")
            val urlsArray = jsonObject.getJSONArray("urls")
            val urlsList = ArrayList<String>()
            for (i in 0 until urlsArray.size) {
                // A non-string entry throws ClassCastException here, and a missing "urls" array
                // fails on size above; the catch below handles both cases.
                urlsList.add(urlsArray[i] as String)
            }
            ActivityUtils.startImagePreviewActivity(context, Intent(), current, urlsList)
        } catch (e: Exception) {
            e.printStackTrace()
            CustomToastUtils.show(context, R.string.parsefail)
        }
    }
}
