/*
 * Handles a tap on a pushed notification. It reads the payload from the intent data or, if that is
 * empty, from the "JMessageExtra" extra, and parses it as JSON. It then reports the opening to
 * JPush with the message id and source code and opens the message page with the extras. The
 * activity finishes right after, whether or not a payload was found or parsed.
 */
package com.drabetro.client.jg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.LogUtil;

import org.json.JSONObject;

public class PushOpenClickActivity extends AppCompatActivity {
    private static final String TAG = PushOpenClickActivity.class.getSimpleName();

    /**
     * 厂商 MsgRom 字段的 key 值: String
     */
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    /**
     * 厂商 MsgId 字段的 key 值: String
     */
    private static final String KEY_MSGID = "msg_id";

    /**
     * 厂商 Title 字段的 key 值: String
     */
    private static final String KEY_TITLE = "n_title";

    /**
     * 厂商 Content 字段的 key 值: String
     */
    private static final String KEY_CONTENT = "n_content";

    /**
     * 厂商的自定义 payload 字段的 key 值: String
     */
    private static final String KEY_EXTRAS = "n_extras";
    /**
     * Holds this activity; it is passed to ActivityUtils.openMessagePage.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handleOpenClick();
    }

    private void handleOpenClick() {
        LogUtil.d(TAG, "用户点击打开了通知");

        String callBackContent = null;
        if (getIntent().getData() != null) {
            callBackContent = getIntent().getData().toString();
        }
        // The extras are checked only when the intent data is absent or gives an empty string.
        if (TextUtils.isEmpty(callBackContent)) {
            if (getIntent().getExtras() != null) {
                callBackContent = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        LogUtil.e(TAG, "msg content is " + callBackContent);
        if (!TextUtils.isEmpty(callBackContent)) {
            try {
                JSONObject content = new JSONObject(callBackContent);
                String msgId = content.optString(KEY_MSGID);
                // A missing "rom_type" gives 0 from optInt, which is logged as "jpush" and
                // reported as code 0.
                byte whichPushSDK = (byte) content.optInt(KEY_WHICH_PUSH_SDK);
                String title = content.optString(KEY_TITLE);
                String pushContent = content.optString(KEY_CONTENT);
                String extras = content.optString(KEY_EXTRAS);
                LogUtil.e(TAG, "msgId:" + msgId + "\n"
                        + "title:" + title + "\n"
                        + "content:" + pushContent + "\n"
                        + "extras:" + extras + "\n"
                        + "platform:" + getPushSDKName(whichPushSDK));

                JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
                ActivityUtils.openMessagePage(context, extras);
            } catch (Exception e) {
                LogUtil.e(TAG, "parse notification error");
            }
        }
        // Called on every path, so this activity never stays on screen.
        finish();
    }

    /**
     * Turns the source code into a name for the log only. Codes 0 to 4 and 8 have names; 5 to 7
     * and any other value fall back to "jpush".
     */
    private String getPushSDKName(byte code) {
        String result;
        switch (code) {
            case 0:
                result = "jpush";
                break;

            case 1:
                result = "xiaomi";

                break;
            case 2:
                result = "huawei";
                break;
            case 3:
                result = "meizu";
                break;
            case 4:
                result = "oppo";
                break;
            case 8:
                result = "fcm";
                break;
            default:
                result = "jpush";
        }

        return result;
    }

}
