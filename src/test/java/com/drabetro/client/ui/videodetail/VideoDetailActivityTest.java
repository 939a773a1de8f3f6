/*
 * Drives the video detail screen against a local content server. setUp starts the server and
 * points every domain at it before each test, and tearDown stops it. The first test waits for the
 * detail to load, then reads the player's private URL field by reflection. The second test checks
 * that the saved autoplay setting and the active network together decide whether playback starts
 * on its own. Both tests open the same post through the same postId and contentType extras.
 */
package com.drabetro.client.ui.videodetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.drabetro.client.R;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import server.ContentServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opening a video item loads its detail and hands the player the item's URL. */
    @Test
    public void theDetailHandsThePlayerTheVideosUrl() throws Exception {
        // The activity reads which post to load from these two extras. The assertion below expects
        // post "3" to have its media file at /media/3.mp4 on the content server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("postId", "3").putExtra("contentType", "video");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        BaseVideoView<?> player = activity.findViewById(com.drabetro.client.R.id.player);
        // mUrl is private in BaseVideoView, so it is read by reflection. setAccessible must come
        // before any read, or url() throws.
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        // The URL is set only after the detail answer arrives from the server, so the field is
        // polled until it is no longer null.
        waitFor(() -> url(url, player) != null);
        assertEquals(server.url() + "/media/3.mp4", url(url, player));
    }

    /** Video 3, which has an ending ad, starts by itself under "Wi-Fi only" on Wi-Fi, and stays still under "off". */
    @Test
    public void theVideoStartsByItselfOnlyAsTheAutoplaySettingSays() {
        // Every data source reports a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare whatever URL the detail hands it.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A connected Wi-Fi network is made the active one, so the "ONLY_WIFI" setting allows
        // autoplay.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BaseVideoView<?> onWifi = openVideo3("ONLY_WIFI").findViewById(R.id.player);
        UiTestServer.await("the video playing", () -> onWifi.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);

        VideoDetailActivity off = openVideo3("CLOSE_OPEN_PLAY");
        // The ending-ad poster is set once the detail has loaded. Waiting for it ensures the play
        // decision has been taken before the idle state is asserted, so a player that simply had
        // not started yet cannot pass.
        UiTestServer.await("the video ad", () -> ReflectionHelpers.getField(off, "videoPoster") != null);
        assertEquals(BaseVideoView.STATE_IDLE, ((BaseVideoView<?>) off.findViewById(R.id.player)).getCurrentPlayState());
    }

    private static VideoDetailActivity openVideo3(String autoplay) {
        // The setting is saved before the activity is built, so it is already stored when setup
        // runs.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).saveKey("detail_autoplay_setting", autoplay);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("postId", "3").putExtra("contentType", "video");
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    private static String url(Field field, Object player) {
        try {
            // The checked exception is wrapped so that this helper can be called inside the
            // Supplier lambdas.
            return (String) field.get(player);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Runs at most 100 rounds of a 50 ms sleep followed by a main-looper idle, about 5 s in
        // all. It returns without failing if the condition never holds, leaving the assertion that
        // follows to report it.
        for (int i = 0; i < 100 && !condition.get(); i++) {
            Thread.sleep(50);
            // Answers posted from the network thread are handled only when the main looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
