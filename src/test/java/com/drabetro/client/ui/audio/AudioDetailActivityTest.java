package com.drabetro.client.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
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

import java.lang.reflect.Field;

import server.ContentServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = ContentServer.start();
        SwitchServerUtils.pointAllDomainsAt(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The audio's detail drives the page's player: it is given the audio's URL. */
    @Test
    public void theDetailGivesTheAudioPlayerItsUrl() throws Exception {
        DetailParams params = new DetailParams();
        params.postId = "6";
        params.contentType = "audio";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("DetailParams", params);
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        for (int i = 0; i < 100 && url.get(activity.mVideoView) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(server.url() + "/media/6.mp3", url.get(activity.mVideoView));
    }

    /** Leaving the page sends its read time as a statistics event, which the server keeps. */
    @Test
    public void leavingThePageRecordsTheRead() throws Exception {
        DetailParams params = new DetailParams();
        params.postId = "6";
        params.contentType = "audio";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("DetailParams", params);
        ActivityController<AudioDetailActivity> controller = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        Field detail = AudioDetailActivity.class.getDeclaredField("detailEntity");
        detail.setAccessible(true);
        for (int i = 0; i < 100 && detail.get(controller.get()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.pause();
        for (int i = 0; i < 100 && read() == null; i++) {
            Thread.sleep(50);
        }
        JSONObject read = read();
        assertEquals("t6", read.getString("tid"));
    }

    private JSONObject read() {
        for (JSONObject record : server.records()) {
            if ("statistics".equals(record.getString("kind")) && "read".equals(record.getJSONObject("params").getString("behavior"))) {
                return record.getJSONObject("params");
            }
        }
        return null;
    }
}
