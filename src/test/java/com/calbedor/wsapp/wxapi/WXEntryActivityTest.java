/*
 * Hands WXEntryActivity two WeChat app-extend messages. One whose extInfo is not set must start
 * nothing, while one carrying a JSON post_id and content_type must start an activity.
 */
package com.calbedor.wsapp.wxapi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.calbedor.wsapp.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WXEntryActivityTest {

    @Test
    public void appExtendMessageOpensTheLinkedPost() {
        // create() alone is enough, because onShowMessageFromWXReq is called directly without
        // resuming the activity.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        WXMediaMessage empty = new WXMediaMessage();
        empty.mediaObject = new WXAppExtendObject();
        activity.onShowMessageFromWXReq(empty);
        // This is the case of a message with nothing to open, since its extInfo was never set.
        assertNull(shadowOf(app).getNextStartedActivity());

        WXMediaMessage msg = new WXMediaMessage();
        WXAppExtendObject obj = new WXAppExtendObject();
        obj.extInfo = "{\"post_id\":\"1\",\"content_type\":\"article\"}";
        msg.mediaObject = obj;
        activity.onShowMessageFromWXReq(msg);
        // The check is only that some activity was started, not which one.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
