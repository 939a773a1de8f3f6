// Stand-in for JPush's JPushMessage (cn.jpush.android.api): the answer to an alias or tag request.
// No push service is built in, so none is ever made.
package cn.jpush.android.api;

public class JPushMessage {
}
