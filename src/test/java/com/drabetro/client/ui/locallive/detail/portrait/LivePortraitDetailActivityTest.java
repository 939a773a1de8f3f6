/*
 * Tests for the portrait live room and its chat, run against a `ContentServer` started by
 * `UiTestServer` before each test. `ShadowMediaPlayer` is set up so that every data source has a
 * duration of 1000 ms and no preparation delay. Chat messages are posted straight to the server's
 * HTTP chat endpoint with the logged-in user's token. The tests then check that they reach an open
 * room over its websocket subscription, or appear as history in a room opened later. Other tests
 * check the report sheet after recreation, opening a portrait live from the live list, and booking
 * a trailer room. Most checks poll with `UiTestServer.await` because answers arrive
 * asynchronously.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.RoomMessageExtra;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.locallive.detail.landscape.ChatInteractionsItemAdapter;
import com.drabetro.client.ui.locallive.detail.landscape.ChatReportDialog;
import com.drabetro.client.ui.locallive.home.LocalLiveHomeFragment;
import com.drabetro.client.ui.locallive.home.LocalLiveMultiAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import io.github.centrifugal.centrifuge.Client;
import io.github.centrifugal.centrifuge.Subscription;
import io.github.centrifugal.centrifuge.SubscriptionState;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LivePortraitDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        // Each media source reports a 1000 ms duration and a zero preparation delay, so the room's
        // player can prepare without real media.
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
        // The returned user's token is needed later to post chat as that user.
        UserInfo user = UiTestServer.login(context);
        Intent intent = new Intent(context, LivePortraitDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "15", "local_live"));
        LivePortraitDetailActivity activity = Robolectric.buildActivity(LivePortraitDetailActivity.class, intent).setup().get();
        RecyclerView chat = activity.findViewById(R.id.chatRecyclerView);
        // the room subscribes to its channel once its info has come in
        UiTestServer.await("the room's subscription", () -> {
            // Reads the private `detailEntity` and `client` fields by reflection. The room is null
            // until its detail has arrived, and the subscription is looked up by the room's
            // `liveChannel`.
            NewsDetailEntity room = ReflectionHelpers.getField(activity, "detailEntity");
            Subscription sub = room == null ? null : ((Client) ReflectionHelpers.getField(activity, "client")).getSubscription(room.liveChannel);
            return sub != null && sub.getState() == SubscriptionState.SUBSCRIBED;
        });
        // The message is sent only once the subscription is active, so the websocket publication
        // cannot arrive before the room is listening.
        sendChat(user, "Hello room");
        UiTestServer.await("the chat message", () -> {
            // Scans the chat adapter's data for a message with exactly the sent content.
            for (RoomMessageExtra m : ((ChatInteractionsItemAdapter) chat.getAdapter()).getData()) {
                if ("Hello room".equals(m.content)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The sheet to report a chat message, open when its screen is made again, comes back and reports the message. */
    @Test
    public void theChatReportSheetComesBackWithItsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        UiTestServer.login(context);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A report sheet for room "15" and message "m-1" is shown under the tag "report".
        new ChatReportDialog(host.get(), "15", "m-1").show(host.get().getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();

        // After `recreate()`, the restored sheet is found again by its tag, and its report button
        // is clicked.
        host.recreate();
        ChatReportDialog sheet = (ChatReportDialog) host.get().getSupportFragmentManager().findFragmentByTag("report");
        sheet.getView().findViewById(R.id.tvReport).performClick();
        UiTestServer.await("the report's answer", () -> {
            // The latest toast may be null, or may lack the `textView` child. The wait ends only
            // when that text equals `report_live_message_done`.
            TextView text = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView().findViewById(R.id.textView);
            return text != null && context.getString(R.string.report_live_message_done).equals(text.getText().toString());
        });
    }

    /** A room opened after two chat messages were sent lists them, the older first. */
    @Test
    public void aRoomOpenedLaterListsTheChatSentBefore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo user = UiTestServer.login(context);
        // Both messages are posted and completed before the room is opened, so they can only reach
        // it as history.
        for (String text : new String[]{"First to arrive", "Second to arrive"}) {
            sendChat(user, text);
        }
        Intent intent = new Intent(context, LivePortraitDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "15", "local_live"));
        RecyclerView chat = Robolectric.buildActivity(LivePortraitDetailActivity.class, intent).setup().get().findViewById(R.id.chatRecyclerView);
        // The wait requires more than two items. The two sent messages are then expected at
        // positions 0 and 1, the first-sent one first.
        UiTestServer.await("the chat history", () -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 2);
        List<RoomMessageExtra> shown = ((ChatInteractionsItemAdapter) chat.getAdapter()).getData();
        assertEquals("First to arrive", shown.get(0).content);
        assertEquals("Second to arrive", shown.get(1).content);
    }

    /** The live channel's list opens a served portrait live (payload type 1) in this room, which shows its state. */
    @Test
    public void aListTapOpensThePortraitRoom() {
        UiTestServer.login(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LocalLiveHomeFragment fragment = new LocalLiveHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        UiTestServer.await("the live list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<NewsItemEntity> items = ((LocalLiveMultiAdapter) list.getAdapter()).getData();
        // The loop does not break, so `portrait` ends as the last index whose payload type is 1.
        // It stays at -1 if no portrait live is listed.
        int portrait = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).payload != null && items.get(i).payload.type == 1) {
                portrait = i;
            }
        }
        assertTrue("a portrait live is listed", portrait >= 0);
        // `measure(0, 0)` passes UNSPECIFIED specs. The explicit layout at 1080 × 1920 then
        // creates view holders so the chosen row can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(portrait).itemView.performClick();
        // The click is expected to start `LivePortraitDetailActivity`. That recorded intent is
        // used to build the room.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LivePortraitDetailActivity.class.getName(), opened.getComponent().getClassName());

        LivePortraitDetailActivity room = Robolectric.buildActivity(LivePortraitDetailActivity.class, opened).setup().get();
        TextView status = room.findViewById(R.id.tvLiveStatus);
        // The state label is empty until the room's detail arrives. It is then expected to read
        // `not_started`.
        UiTestServer.await("the room's state", () -> status.getText().length() > 0);
        assertEquals(room.getString(R.string.not_started), status.getText().toString());
    }

    /** The trailer room (live 16, served to start a day ahead) shows "Book"; a tap books it, a second tap cancels. */
    @Test
    public void theTrailerRoomBooksAndCancels() {
        Context context = RuntimeEnvironment.getApplication();
        UiTestServer.login(context);
        Intent intent = new Intent(context, LivePortraitDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "16", "local_live"));
        LivePortraitDetailActivity room = Robolectric.buildActivity(LivePortraitDetailActivity.class, intent).setup().get();
        // The booking bar becomes visible only after live 16's detail has loaded.
        UiTestServer.await("the booking bar", () -> room.findViewById(R.id.rlBooking).getVisibility() == View.VISIBLE);
        TextView book = room.findViewById(R.id.btnBooking);
        assertEquals(room.getString(R.string.reserve), book.getText().toString());
        // Each click toggles the booking, so the label goes from `reserve` to `un_reserve` and
        // back again.
        book.performClick();
        UiTestServer.await("the booking", () -> room.getString(R.string.un_reserve).equals(book.getText().toString()));
        book.performClick();
        UiTestServer.await("the cancelled booking", () -> room.getString(R.string.reserve).equals(book.getText().toString()));
    }

    /** Sends a chat message to room 15 as the user, as the room's chat box does. */
    private void sendChat(UserInfo user, String text) throws Exception {
        // Posts a form with `live_id` "15" and the text, with the user's token as the
        // `Authorization` header. `execute()` is synchronous, and `close()` releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/peony/v3/live/chat").header("Authorization", user.token)
                .post(new FormBody.Builder().add("live_id", "15").add("content", text).build()).build()).execute().close();
    }
}
