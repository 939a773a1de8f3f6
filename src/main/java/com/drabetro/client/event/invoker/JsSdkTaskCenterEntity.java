/*
 * Starts TaskCenterActivity through AnimationUtil, ignoring the message and sending nothing back.
 * openTaskCenter needs only a Context, so it can also be called outside the bridge.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.drabetro.client.ui.task.taskcenter.TaskCenterActivity;
import com.drabetro.client.utils.AnimationUtil;

/**
 * 打开任务中心, the screen the mine page's task entry opens.
 */
public class JsSdkTaskCenterEntity extends JsSdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String json, String callback) {
        openTaskCenter(context);
    }

    public void openTaskCenter(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }
}
