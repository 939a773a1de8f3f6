/*
 * Handles JPush broadcasts: when the user opens a notification, the JSON in its extra field is
 * parsed into a News item and the screen matching that item's click type is opened, while custom
 * messages are only logged. onReceive stores the receiving Context in a field before calling
 * onClick, which builds and starts the intent with it, so onClick relies on onReceive having run
 * first.
 */
package com.calbedor.wsapp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.calbedor.wsapp.activity.DetailActivity;
import com.calbedor.wsapp.activity.ImageBrowserActivity;
import com.calbedor.wsapp.activity.LiveNewActivity;
import com.calbedor.wsapp.activity.VideoActicity;
import com.calbedor.wsapp.activity.WebActivity;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.utils.TAutil;

/**
 * JPushReceiver
 */
public class JPushReceiver extends BroadcastReceiver{

    /**
     * Set on each onReceive and read by onClick; it holds the Context of the latest broadcast.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception, including a null action or missing extras, is caught and printed, so the
        // receiver never throws.
        try {
            this.context = context;
            String action = intent.getAction();

            if (action.equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
                //打开了通知
                Bundle bundle = intent.getExtras();
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Log.d("JPushReceiver", "onReceive: " + title + "\n" + content + "\n" + extra);

                // A notification without an extra payload opens nothing. A payload that Gson
                // cannot map to News throws and ends in the catch below.
                if (!TextUtils.isEmpty(extra)) {
                    Gson gson = new Gson();
                    News item = gson.fromJson(extra, News.class);
                    onClick(item);
                }

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //接受到推送下来的自定义消息
                Log.d("JPushReceiver", "接受到推送下来的自定义消息");
                Bundle bundle = intent.getExtras();
                String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Log.d("JPushReceiver", "onReceive: " + title + "\n" + message + "\n" + extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the click type to a screen: 1 detail, 2 and 7 web, 3 image browser, 4 and 6 video, 5
     * live. Any other type leaves the intent without a component, so nothing is started.
     */
    public void onClick(News item) {
        try {
            int type = item.getClickType();
            Intent intent = new Intent();
            switch (type) {
                case 1:
                    intent.setClass(context, DetailActivity.class);
                    break;

                case 2:
                    intent.setClass(context, WebActivity.class);
                    break;

                case 3:
                    intent.setClass(context, ImageBrowserActivity.class);
                    break;

                case 4:
                    intent.setClass(context, VideoActicity.class);
                    break;

                case 5:
                    intent.setClass(context, LiveNewActivity.class);
                    break;

                case 6:
                    intent.setClass(context, VideoActicity.class);
                    break;

                case 7:
                    intent.setClass(context, WebActivity.class);
                    break;

                default:
                    break;
            }

            intent.putExtra("item", item);
            // Needed because the start comes from a receiver's Context rather than from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The page view is recorded even when an unknown type opens no screen.
            TAutil.pageStart(item);//埋点
            if (intent.getComponent() != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
