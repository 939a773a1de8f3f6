/*
 * Looks in a server answer for an optional task reward and, when one with a positive integral is
 * present, shows a centred toast naming it.
 */
package com.drabetro.client.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;

/**
 * The task-centre reward a like/comment/share answer may carry (data.task {title, integral}).
 */
public class TaskTipHelper {

    /**
     * Shows the reward and returns true when the answer carries one; false otherwise (also for an
     * answer that is not JSON, such as an error message).
     */
    public static boolean TaskResult(Context context, String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            // Each level may be missing: with no data or no task object the method returns false
            // instead of throwing.
            JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
            JSONObject task = data == null ? null : data.getJSONObject("task");
            if (task == null || task.getIntValue("integral") <= 0) {
                return false;
            }
            String title = task.getString("title");
            // A present title is followed by a space and then the formatted reward text; for title
            // "Share" and integral 5 this gives "Share " followed by the resource string with 5
            // filled in.
            CustomToastUtils.showCenterScreen(context, (title == null ? "" : title + " ")
                    + String.format(context.getString(R.string.increase_integral_value), task.getIntValue("integral")));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
