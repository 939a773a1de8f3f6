// Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils): the app payload of a
// WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
