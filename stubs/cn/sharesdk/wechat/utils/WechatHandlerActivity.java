// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils), the base of the
// WeChat entry activity <application id>.wxapi.WXEntryActivity. No WeChat share service is built
// in, so no request from WeChat is read: the screen closes at once.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Called with a message that WeChat shows in the app; none arrives in this build. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
