package com.drabetro.client.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.drabetro.client.R;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = UiTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachRowOpensItsList() {
        UiTestServer.login(context);
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();

        activity.findViewById(R.id.rlMessageComment).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonNoticeActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("comment", comments.getStringExtra("msg_type"));

        activity.findViewById(R.id.llSystemMessage).performClick();
        assertEquals(SystemNoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
