package com.drabetro.client.ui.locallive.detail.portrait;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.locallive.detail.landscape.ChatInteractionsItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LivePortraitDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = UiTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A chat message sent to the room reaches the open room over the websocket and is shown in its chat list. */
    @Test
    public void aChatMessageArrivesOverTheWebsocket() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo user = UiTestServer.login(context);
        Intent intent = new Intent(context, LivePortraitDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "15", "local_live"));
        LivePortraitDetailActivity activity = Robolectric.buildActivity(LivePortraitDetailActivity.class, intent).setup().get();
        RecyclerView chat = activity.findViewById(R.id.chatRecyclerView);
        UiTestServer.await("the room", () -> chat.getAdapter() != null);
        Thread.sleep(1500);
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/peony/v3/live/chat")
                .header("Authorization", user.token)
                .post(new FormBody.Builder().add("live_id", "15").add("content", "Hello room").build()).build()).execute().close();
        UiTestServer.await("the chat message", () -> {
            for (RoomMessageExtra m : ((ChatInteractionsItemAdapter) chat.getAdapter()).getData()) {
                if ("Hello room".equals(m.content)) {
                    return true;
                }
            }
            return false;
        });
    }
}
