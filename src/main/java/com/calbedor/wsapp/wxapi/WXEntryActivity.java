/*
 * Handles a message request from WeChat: an app-extend object with non-empty extra info is turned
 * into detail parameters, the matching screen opens, and this activity closes.
 */
package com.calbedor.wsapp.wxapi;

import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.drabetro.client.data.model.AppLinkData;

public class WXEntryActivity extends WechatHandlerActivity {
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		super.onShowMessageFromWXReq(msg);
		if (msg != null && msg.mediaObject instanceof WXAppExtendObject) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			if (!TextUtils.isEmpty(obj.extInfo)) {
				Log.e("WXEntryActivity", "weixin = " + obj.extInfo);
				AppLinkData.openActivity(this,
						AppLinkData.createDetailParams(this, obj.extInfo));
				// Closing here takes this pass-through screen off the back stack once the target
				// screen is started.
				this.finish();
			}
		}
	}
}
