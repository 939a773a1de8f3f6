/*
 * Feeds JPushReceiver opened-notification broadcasts and checks what it starts. With only a title
 * and an alert, nothing opens. An extra JSON carrying a docId and a clickType opens the matching
 * screen, with a News item built from that JSON.
 */
package com.calbedor.wsapp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.activity.LiveNewActivity;
import com.calbedor.wsapp.entity.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class JPushReceiverTest {

    @Test
    public void openedNotificationOpensItsItemByClickType() {
        Application app = RuntimeEnvironment.getApplication();
        new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "t").putExtra(JPushInterface.EXTRA_ALERT, "a"));
        // Without EXTRA_EXTRA there is no item to open, so no activity may be started.
        assertNull(shadowOf(app).getNextStartedActivity());

        new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"docId\":\"15\",\"clickType\":5,\"title\":\"直播\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), started.getComponent().getClassName());
        // The item extra is read back as a Serializable News, so the receiver has to put a News
        // itself into the intent; docId keeps the string value it had in the JSON.
        assertEquals("15", ((News) started.getSerializableExtra("item")).getDocId());
    }
}
