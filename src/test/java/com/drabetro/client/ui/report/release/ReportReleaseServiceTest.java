package com.drabetro.client.ui.report.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.ReportClassifiesEntity;
import com.drabetro.client.data.model.ReportDetailEntity;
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
import java.util.List;

import server.ContentServer;

/**
 * A citizen report is sent by the service under a field the form offers, can then be read back
 * with its picture, and its author can delete it.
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
        // the fields the form offers, as its presenter loads them
        List<List<ReportClassifiesEntity>> classifies = new ArrayList<>();
        ReportReleasePresenter presenter = new ReportReleasePresenter(context);
        presenter.attachView(new ReportReleaseContract.IReleaseView() {
            public void releaseResult(boolean isOk, String msg) { }
            public void getClassifiesListResult(List<ReportClassifiesEntity> list) { classifies.add(list); }
            public void showLoading() { }
            public void hideLoading() { }
            public boolean isNetworkConnected() { return true; }
        });
        presenter.getClassifiesList(20);
        ArticleTestServer.idleUntil(() -> !classifies.isEmpty());
        ReportClassifiesEntity classify = classifies.get(0).get(1);
        ReportReleaseEntity entity = new ReportReleaseEntity();
        entity.title = "A fallen tree on Main Street";
        entity.detail = "It blocks the bus lane.";
        entity.meta = new ReportReleaseEntity.ReportMeta();
        entity.meta.classify_id = classify.id;
        entity.meta.classify_name = classify.name;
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
        ReportDetailEntity read = ReportDetailEntity.createReportDetailEntityFromJson(detail[0].getJSONObject("data"));
        assertEquals(entity.title, read.title);
        assertEquals(postId, read.postId);
        assertEquals(String.valueOf(classify.id), read.classify_id);
        assertNotEquals("0", read.classify_id);
        // the picture comes back as the detail shows it: not a video, with its thumb
        assertEquals(0, read.medias.get(0).type);
        assertEquals(server.url() + "/static/tree.png", read.medias.get(0).getXBannerUrl());

        JSONObject[] deleted = new JSONObject[1];
        ReportRequest.getInstance(context).delete(postId, r -> deleted[0] = JSON.parseObject(r));
        ArticleTestServer.idleUntil(() -> deleted[0] != null);
        assertEquals(0, deleted[0].getIntValue("code"));
    }
}
