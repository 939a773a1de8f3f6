/*
 * Receives JPush callbacks. Tag, alias and mobile-number results and custom messages are passed to
 * the base receiver, and custom messages are also logged. Arrived notifications are only logged,
 * and when a notification is tapped its extras string is handed to ActivityUtils.openMessagePage.
 */
package com.drabetro.client.jg;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.LogUtil;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {
    /**
     * Log tag used with LogUtil when a notification is opened.
     */
    public static final String TAG = "JPushMessageReceiver";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.d("xjs", "onMessage: extras================>" + customMessage.toString());

    }

    /**
     * Only logs the extras; no page is opened until the user taps the notification.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d("xjs", "onNotifyMessageArrived: ---------------------------------->");
        Log.d("xjs", "onNotifyMessageArrived: extras================>" + notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        //用户点击通知后打开对应的消息页面
        String extras = notificationMessage.notificationExtras;
        // The content is read only for logging; only the extras reach the navigation call.
        String content = notificationMessage.notificationContent;
        LogUtil.e(TAG, extras);
        Log.d("xjs", "onNotifyMessageOpened: extras================>" + extras);
        Log.d("xjs", "onNotifyMessageOpened: content================>" + content);

        // The raw extras string is passed unchanged; ActivityUtils.openMessagePage decides how it
        // is parsed and which page opens.
        ActivityUtils.openMessagePage(context, extras);
    }

}
