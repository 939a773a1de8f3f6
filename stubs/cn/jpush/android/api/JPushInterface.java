// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. No push
// service is built in: registration, aliases and tags do nothing, there is no registration id and
// no notification arrives. Whether push is stopped is kept as the app last set it.
package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.commons.telephony.ContextHolder;
import cn.jpush.android.data.JPushConfig;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static boolean pushStopped;

    public static void init(Context context, JPushConfig config) {
        // Only the application context is kept; JPush's init also starts its push connection and
        // registers the device, which never happens here.
        ContextHolder.setContext(context.getApplicationContext());
    }

    /**
     * The flag is ignored; JPush uses it to switch its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** No device is registered with a push service, so there is no id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
