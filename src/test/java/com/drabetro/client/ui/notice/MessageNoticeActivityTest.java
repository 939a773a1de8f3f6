/*
 * Robolectric tests of the message center against a UiTestServer that is started for each test.
 * The post helper sends JSON through CloudBlobRequest and waits for the answer's data object. The
 * firstRow helper opens CommonNoticeActivity for a msg_type and returns the first row's text.
 * Tests create comments, likes and follows through post, often while logged in as a second
 * account, then log back in as the default user to read the lists and counts. The last test
 * restarts the server on an edited copy of its content file.
 */
package com.drabetro.client.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.drabetro.client.R;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.CheckRead;
import com.drabetro.client.data.model.MessageNoticeEntity;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        // The comment row passes its list type as the msg_type extra.
        assertEquals("comment", comments.getStringExtra("msg_type"));

        activity.findViewById(R.id.llSystemMessage).performClick();
        assertEquals(SystemNoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLikeMessageShowsTheLikedCommentsText() {
        UiTestServer.login(context);
        // The comment's gid, taken from the answer's data, is what the like names as its media_id.
        String gid = post(APIConfig.API_COMMENT, "{\"content_id\":\"1\",\"content\":\"Nice photos\"}").getString("gid");
        post(APIConfig.API_LIKE, "{\"star\":1,\"type\":2,\"media_id\":\"" + gid + "\",\"content_id\":\"1\"}");

        assertEquals("Nice photos", firstRow("like"));
    }

    /** Another user's follow and a comment naming the user as @alias reach "New followers", "Mentions" and the unread count. */
    @Test
    public void aFollowAndAMentionAreListed() {
        // A second account posts the follow and the mention, and login(context) then returns to
        // the default user, whose alias the mention names.
        UiTestServer.login(context, "13800000002", "654321");
        post(APIConfig.API_REPORT_FOLLOW, "{\"uuid\":\"u1001\",\"type\":1}");
        post(APIConfig.API_COMMENT, "{\"content_id\":\"1\",\"content\":\"@Li Ming look at this\"}");
        UiTestServer.login(context);
        assertEquals("Wang Fang followed you", firstRow("follow"));
        assertEquals("@Li Ming look at this", firstRow("at"));
        TextView mentions = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get().findViewById(R.id.messageAiTeMeNum);
        // The unread count arrives after the screen is set up, so the wait holds until the count
        // view has text.
        UiTestServer.await("the unread mentions", () -> mentions.getText().length() > 0);
        assertEquals("1", mentions.getText().toString());
    }

    /**
     * getChildAt(0) is the first laid-out row, and the wait ensures at least one exists.
     */
    private String firstRow(String msgType) {
        Intent intent = new Intent(context, CommonNoticeActivity.class).putExtra("msg_type", msgType);
        RecyclerView list = Robolectric.buildActivity(CommonNoticeActivity.class, intent).setup().get().findViewById(R.id.rvList);
        UiTestServer.await(msgType, () -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvListItem)).getText().toString();
    }

    /**
     * A failure also fills the answer, so the wait ends either way and parsing the answer decides
     * the outcome.
     */
    private JSONObject post(String path, String body) {
        String[] answer = new String[1];
        CloudBlobRequest.getInstance().postJsonData(path, body, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }
        });
        UiTestServer.await(path, () -> answer[0] != null);
        return JSON.parseObject(answer[0]).getJSONObject("data");
    }

    /** The system-messages row shows the latest notice's title, and unread notices show its dot. */
    @Test
    public void unreadSystemNoticesShowTheDot() {
        UiTestServer.login(context);
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        TextView latest = activity.findViewById(R.id.contentSystemMessage);
        UiTestServer.await("the latest notice", () -> latest.getText().length() > 0);
        assertEquals("Service maintenance on Sunday night", latest.getText().toString());
        List<List<CheckRead>> answers = new ArrayList<>();
        // A second presenter, whose view records each answer and passes it on to the activity,
        // lets the test wait for the unread check to finish rather than guess when it has.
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

    /** With no announcements the announcements row drops its content line, and the push-history row stays. */
    @Test
    public void withoutAnnouncementsThePushHistoryRowStays() throws Exception {
        // Stops the server, reads stubs/server/content.json with field order kept, replaces
        // notices with an empty array and writes the result to a temporary file.
        server.stop();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/content.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        data.put("notices", new JSONArray());
        File file = File.createTempFile("content", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The property points the restarted server at the edited file and is cleared straight
        // after, so later starts read the default file.
        System.setProperty("content.server.data", file.getPath());
        server = UiTestServer.start(context);
        System.clearProperty("content.server.data");

        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        // The row is hidden once the empty announcements answer arrives, so the wait polls its
        // visibility.
        UiTestServer.await("no announcements", () -> activity.findViewById(R.id.llContentAnnouncement).getVisibility() == View.GONE);
        assertTrue(activity.findViewById(R.id.contentHistoryPush).isShown());
    }
}
