// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a push notification. No push
// service is built in, so none is ever made.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationContent;
    public String notificationExtras;
}
