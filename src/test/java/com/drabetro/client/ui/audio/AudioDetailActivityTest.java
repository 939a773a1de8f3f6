/*
 * Runs the audio detail screen against a local content server and checks two effects of the loaded
 * detail: the URL given to the player, and the read statistics event sent when the page is left.
 * The media player shadow reports every source as 1000 ms long with no preparation delay, so
 * preparing the player never holds the test up. The server keeps each request it receives as a
 * record, and read() scans those records.
 */
package com.drabetro.client.ui.audio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.ui.ArticleTestServer;
import com.drabetro.client.utils.SwitchServerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = ContentServer.start();
        // All app domains go to the local server, so the expected media URL is built from
        // server.url().
        SwitchServerUtils.pointAllDomainsAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The audio's detail drives the page's player: it is given the audio's URL. */
    @Test
    public void theDetailGivesTheAudioPlayerItsUrl() {
        DetailParams params = new DetailParams();
        params.postId = "6";
        params.contentType = "audio";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("DetailParams", params);
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        // mUrl is a private field of the player view, read by reflection. Its being set means the
        // detail has loaded and reached the player.
        ArticleTestServer.idleUntil(() -> ReflectionHelpers.getField(activity.mVideoView, "mUrl") != null);
        assertEquals(server.url() + "/media/6.mp3", ReflectionHelpers.getField(activity.mVideoView, "mUrl"));
    }

    /** Leaving the page sends its read time as a statistics event, which the server keeps. */
    @Test
    public void leavingThePageRecordsTheRead() {
        DetailParams params = new DetailParams();
        params.postId = "6";
        params.contentType = "audio";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("DetailParams", params);
        ActivityController<AudioDetailActivity> controller = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        // The pause waits until detailEntity is set, so the read event belongs to a page whose
        // detail is in place.
        ArticleTestServer.idleUntil(() -> ReflectionHelpers.getField(controller.get(), "detailEntity") != null);
        controller.pause();
        ArticleTestServer.idleUntil(() -> read() != null);
        JSONObject read = read();
        // The expected tid is the post id 6 prefixed with t.
        assertEquals("t6", read.getString("tid"));
    }

    /**
     * Returns the params of the first recorded statistics request whose behavior is "read". It
     * returns null while no such request has arrived, which is what the wait before it polls on.
     */
    private JSONObject read() {
        for (JSONObject record : server.records()) {
            if ("statistics".equals(record.getString("kind")) && "read".equals(record.getJSONObject("params").getString("behavior"))) {
                return record.getJSONObject("params");
            }
        }
        return null;
    }
}
