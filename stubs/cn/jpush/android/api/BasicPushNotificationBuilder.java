// Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush.android.api): how push notifications
// look. No push service is built in, so no notification is built from it.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
