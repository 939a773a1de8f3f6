package com.drabetro.client.ui.report.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.client.ui.ArticleTestServer;
import com.drabetro.client.ui.report.ReportRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.ContentServer;

/**
 * A citizen report is sent by the service, can then be read back, and its author can delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportReleaseServiceTest {
    private ContentServer server;
    private Context context;
    private final Listener listener = new Listener();

    public static class Listener {
        ReportReleaseEntity last;

        @Subscribe
        public void onEvent(ReportReleaseEntity entity) {
            last = entity;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = ArticleTestServer.start(context);
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        server.stop();
    }

    @Test
    public void aReportIsPublishedReadAndDeleted() {
        ArticleTestServer.signIn(context);
        ReportReleaseEntity entity = new ReportReleaseEntity();
        entity.title = "A fallen tree on Main Street";
        entity.detail = "It blocks the bus lane.";
        entity.meta = new ReportReleaseEntity.ReportMeta();
        entity.medias = new ArrayList<>();
        // Media already on a server is not uploaded again.
        entity.medias.add(new ReportReleaseEntity.ReportMedia("image/png", "image", null, server.url() + "/static/tree.png", null, 0));
        Intent intent = new Intent(context, ReportReleaseService.class);
        intent.putExtra("reportReleaseEntity", entity);
        Robolectric.buildService(ReportReleaseService.class, intent).create().startCommand(0, 1);

        ArticleTestServer.idleUntil(() -> listener.last != null && (listener.last.published || listener.last.failed));
        assertFalse(listener.last.failed);
        String postId = listener.last.post_id;
        assertNotNull(postId);

        JSONObject[] detail = new JSONObject[1];
        ReportRequest.getInstance(context).getReportDetail(postId, r -> detail[0] = JSON.parseObject(r));
        ArticleTestServer.idleUntil(() -> detail[0] != null);
        assertEquals(entity.title, detail[0].getJSONObject("data").getString("title"));

        JSONObject[] deleted = new JSONObject[1];
        ReportRequest.getInstance(context).delete(postId, r -> deleted[0] = JSON.parseObject(r));
        ArticleTestServer.idleUntil(() -> deleted[0] != null);
        assertEquals(0, deleted[0].getIntValue("code"));
    }
}
