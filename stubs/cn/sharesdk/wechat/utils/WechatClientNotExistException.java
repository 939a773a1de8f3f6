// Stand-in for ShareSDK's WechatClientNotExistException (cn.sharesdk.wechat.utils): the error a
// WeChat request reports when the WeChat app is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
