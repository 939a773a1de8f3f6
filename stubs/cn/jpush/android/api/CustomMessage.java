// Stand-in for JPush's CustomMessage (cn.jpush.android.api): a custom push message. No push
// service is built in, so none is ever made.
package cn.jpush.android.api;

public class CustomMessage {
}
