/*
 * Checks a video album screen, postId 13 with contentType video_album, against a local content
 * server, with ShadowMediaPlayer stubbed so playback can prepare. The subscription test taps the
 * same llSubscribed toggle twice, once to subscribe and once to cancel. After each tap it checks
 * the list Mine's Subscriptions entry opens. mySubscriptions builds a fresh MineActivity and list
 * screen on every call, so the second call shows the server's state after the cancellation.
 */
package com.drabetro.client.ui.videoalbum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.base.CommonActivity;
import com.drabetro.client.data.model.PersonalKongo;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.mine.MineActivity;
import com.drabetro.client.ui.mine.MineMenuAdapter;
import com.drabetro.client.ui.news.NewsMultiAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        // Every data source gets media info with a 1000 ms duration and no preparation delay, so
        // the album's player has info for any URL.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = UiTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A video album lists its two episodes in the strip under the player. */
    @Test
    public void theAlbumListsItsEpisodes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAlbumActivity.class)
                .putExtra("postId", "13").putExtra("contentType", "video_album");
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class, intent).setup().get();
        RecyclerView strip = activity.findViewById(R.id.albumRecyclerView);
        // Polls at most 100 times, 50 ms apart, until the strip holds at least two episodes.
        for (int i = 0; i < 100 && (strip.getAdapter() == null || strip.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly two, so extra or repeated episodes fail too.
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    /** The subscribed album (content 13) is listed in Mine → Subscriptions; once cancelled, that list is empty. */
    @Test
    public void aSubscribedAlbumIsListedInMySubscriptions() {
        // Logs in first because the subscription is kept for that user.
        UiTestServer.login(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAlbumActivity.class)
                .putExtra("postId", "13").putExtra("contentType", "video_album");
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class, intent).setup().get();
        TextView state = album.findViewById(R.id.tvSubscribed);
        // the album's subscription state, once answered, shows "Subscribe" in the theme colour: the tap waits for
        // that answer, which would otherwise overwrite the tap's result
        int notSubscribed = album.getColor(R.color.themeColor);
        // Matching the theme colour means the state answer has arrived, so the tap below is not
        // overwritten.
        UiTestServer.await("the album's subscription state", () -> state.getCurrentTextColor() == notSubscribed);
        album.findViewById(R.id.llSubscribed).performClick();
        // The label switching to the subscribed text marks that the server accepted the
        // subscription.
        UiTestServer.await("the subscription", () -> album.getString(R.string.is_subscribed).equals(state.getText().toString()));
        RecyclerView list = mySubscriptions().findViewById(R.id.recyclerView);
        UiTestServer.await("the album in the list", () -> {
            // The adapter type is checked at each step; until a NewsMultiAdapter is set, the loop
            // ends at once and the wait polls again.
            for (int i = 0; list.getAdapter() instanceof NewsMultiAdapter && i < list.getAdapter().getItemCount(); i++) {
                if ("13".equals(((NewsMultiAdapter) list.getAdapter()).getItem(i).postId)) {
                    return true;
                }
            }
            return false;
        });

        // The same toggle, tapped while subscribed, cancels.
        album.findViewById(R.id.llSubscribed).performClick();
        UiTestServer.await("the cancellation", () -> album.getString(R.string.subscribe).equals(state.getText().toString()));
        // A new list screen is opened so it reloads after the cancellation.
        View empty = mySubscriptions().findViewById(R.id.loadingView);
        ArrayList<View> hint = new ArrayList<>();
        UiTestServer.await("the empty list", () -> {
            // findViewsWithText appends matches to hint and never clears it, so once the
            // no-content text is found the list stays non-empty.
            empty.findViewsWithText(hint, album.getString(R.string.loading_no_content), View.FIND_VIEWS_WITH_TEXT);
            return !hint.isEmpty();
        });
    }

    /** Mine's "Subscriptions" entry, tapped: the list screen it opens. */
    private static CommonActivity mySubscriptions() {
        // Opens Mine, taps the entry whose key is "subscribe", and builds CommonActivity from the
        // intent that tap started.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        RecyclerView entries = mine.findViewById(R.id.channelList);
        // Measured and laid out by hand so the entry holders are bound and can be clicked.
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 1920);
        List<PersonalKongo> kongos = ((MineMenuAdapter) entries.getAdapter()).getData();
        for (int i = 0; i < kongos.size(); i++) {
            if ("subscribe".equals(kongos.get(i).key)) {
                entries.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // The intent recorded from Mine's click is the one the list screen is built from.
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
    }
}
