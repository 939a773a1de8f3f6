package com.drabetro.client.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabetro.client.R;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.MessageNoticeEntity;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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

    /** Unread system notices show the dot on the system-messages row. */
    @Test
    public void unreadSystemNoticesShowTheDot() {
        UiTestServer.login(context);
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        List<List<CheckRead>> answers = new ArrayList<>();
        MessageNoticePresenter presenter = new MessageNoticePresenter(activity);
        presenter.attachView(new MessageNoticeContract.IMessageNoticeView() {
            public void postMessageReadResult(boolean isSuccess, String message) { }
            public void checkMessageCenterNewResult(List<CheckRead> checkReads) { answers.add(checkReads); activity.checkMessageCenterNewResult(checkReads); }
            public void getSystemNoticeFirstResult(MessageNoticeEntity entity) { }
            public void showLoading() { }
            public void hideLoading() { }
            public boolean isNetworkConnected() { return true; }
        });
        presenter.checkMessageCenterNew();
        UiTestServer.await("the unread counts", () -> !answers.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tipSystemMessage).getVisibility());
    }
}
