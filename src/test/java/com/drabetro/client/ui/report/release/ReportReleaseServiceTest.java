/*
 * Exercises the citizen report flow under Robolectric against a ContentServer that UiTestServer
 * starts for each test. The Listener is registered on the default EventBus in setUp and
 * unregistered in tearDown. It keeps the last ReportReleaseEntity posted, which is how the tests
 * learn whether ReportReleaseService published or failed, and which post_id it got. Forms are
 * driven by clicks, by results handed back through receiveResult, and by private fields of
 * ReportReleaseActivity that field() reaches by reflection. publish() taps release and runs the
 * service that starts, and detail() reads a report back through ReportRequest.
 */
package com.drabetro.client.ui.report.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.ReportClassifiesEntity;
import com.drabetro.client.data.model.ReportDetailEntity;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.client.ui.ArticleTestServer;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.ui.news.NewsMultiAdapter;
import com.drabetro.client.ui.report.ReportRequest;
import com.drabetro.client.ui.report.attention.ReportAttentionActivity;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.client.ui.report.topic.ReportTopicHomeActivity;
import com.drabetro.client.view.title.TitleView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/**
 * A citizen report is sent by the service under a field the form offers, can then be read back
 * with its picture, and its author can delete it; it is written in the publish form, and edited
 * from the reporter's works list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportReleaseServiceTest {
    private ContentServer server;
    private Context context;
    /**
     * JUnit creates a new test instance for each test, so each test starts with its own empty
     * Listener.
     */
    private final Listener listener = new Listener();

    public static class Listener {
        ReportReleaseEntity last;

        /**
         * Each event overwrites last, so it holds the most recent state; publish() clears it
         * before starting the service.
         */
        @Subscribe
        public void onEvent(ReportReleaseEntity entity) {
            last = entity;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = UiTestServer.start(context);
        // Registered before any test code runs, so no event posted by the service is missed.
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
        // Only getClassifiesListResult records anything; the other view methods are empty, and
        // isNetworkConnected reports a connection.
        ReportReleasePresenter presenter = new ReportReleasePresenter(context);
        presenter.attachView(new ReportReleaseContract.IReleaseView() {
            public void releaseResult(boolean isOk, String msg) { }
            public void getClassifiesListResult(List<ReportClassifiesEntity> list) { classifies.add(list); }
            public void showLoading() { }
            public void hideLoading() { }
            public boolean isNetworkConnected() { return true; }
        });
        // Each list delivered is appended, so the wait below ends at the first one.
        presenter.getClassifiesList(20);
        ArticleTestServer.idleUntil(() -> !classifies.isEmpty());
        // Takes the second classify of the first list, which therefore must hold at least two.
        ReportClassifiesEntity classify = classifies.get(0).get(1);
        ReportReleaseEntity entity = new ReportReleaseEntity();
        entity.title = "A fallen tree on Main Street";
        entity.detail = "It blocks the bus lane.";
        entity.meta = new ReportReleaseEntity.ReportMeta();
        entity.meta.classify_id = classify.id;
        entity.meta.classify_name = classify.name;
        entity.meta.latitude = 30.5428;
        entity.meta.longitude = 114.3617;
        entity.medias = new ArrayList<>();
        // Media already on a server is not uploaded again.
        entity.medias.add(new ReportReleaseEntity.ReportMedia("image/png", "image", null, server.url() + "/static/tree.png", null, 0));
        Intent intent = new Intent(context, ReportReleaseService.class);
        intent.putExtra("reportReleaseEntity", entity);
        // startCommand(0, 1) runs onStartCommand with the intent, flags 0 and start id 1.
        Robolectric.buildService(ReportReleaseService.class, intent).create().startCommand(0, 1);

        // Waiting for either published or failed lets a failure end the wait at once instead of
        // running out the time.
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
        // read.classify_id is a String, so the int id is turned into text before comparing.
        assertEquals(String.valueOf(classify.id), read.classify_id);
        assertNotEquals("0", read.classify_id);
        // the place as it was given, to the decimals
        assertEquals(30.5428, read.latitude, 0);
        assertEquals(114.3617, read.longitude, 0);
        // the picture comes back as the detail shows it: not a video, with its thumb
        assertEquals(0, read.medias.get(0).type);
        assertEquals(server.url() + "/static/tree.png", read.medias.get(0).getXBannerUrl());

        JSONObject[] deleted = new JSONObject[1];
        // The delete reply uses code 0 for success.
        ReportRequest.getInstance(context).delete(postId, r -> deleted[0] = JSON.parseObject(r));
        ArticleTestServer.idleUntil(() -> deleted[0] != null);
        assertEquals(0, deleted[0].getIntValue("code"));
    }

    /**
     * The form refuses a report with no title; with title, text, topic, place and a local picture
     * it is published, its picture uploaded.
     */
    @Test
    public void theFormPublishesAReportWithItsPicture() throws Exception {
        UiTestServer.login(context);
        ReportReleaseActivity form = Robolectric.buildActivity(ReportReleaseActivity.class).setup().get();
        // Polls the private field until the form has loaded its classifies.
        UiTestServer.await("the classifies", () -> field(form, "reportClassifiesEntity") != null);
        // With an empty title, even agreeing in the dialog starts no service, and the form stays
        // open.
        form.findViewById(R.id.tvRelease).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertNull(shadowOf(form).getNextStartedService());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.etReportTitle)).setText("A fallen tree on Main Street");
        ((EditText) form.findViewById(R.id.etReportDesc)).setText("It blocks the bus lane.");
        ((EditText) form.findViewById(R.id.etPhoneNum)).setText("13800000001");
        form.findViewById(R.id.rlTopicType).performClick();
        // Hands back the topic picker's answer as if it returned result code 101 with a topic
        // name; the location below uses 100 with a PoiItem.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 101, new Intent().putExtra("resultTopicName", "Winter roads"));
        form.findViewById(R.id.rlLocationIncident).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 100,
                new Intent().putExtra("resultLocation", new PoiItem("", new LatLonPoint(0, 0), "Main Street", "")));
        File picture = new File(context.getCacheDir(), "tree.png");
        // Writes a four-byte file so that the picture exists on disk to upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        ((OnResultCallbackListener<LocalMedia>) field(form, "onResultCallbackListener")).onResult(picked);
        publish(form);

        JSONObject report = detail(listener.last.post_id);
        assertEquals("A fallen tree on Main Street", report.getString("title"));
        assertEquals("Winter roads", report.getString("topic_name"));
        assertEquals("Main Street", report.getString("geo_location"));
        // A URL under /uploads/ shows that the local file was sent, unlike the first test, whose
        // picture URL was already served.
        assertTrue(report.getJSONArray("medias").getJSONObject(0).getString("url").startsWith(server.url() + "/uploads/"));
    }

    /**
     * On the reporter's works list a card shows its "#topic", which opens the topic page; a card's like
     * is stored, and its edit runs through the form, keeping the report's field, topic and "public".
     */
    @Test
    public void aReportIsLikedAndEditedFromTheWorksList() throws Exception {
        // The logged-in user's id opens that user's own works list.
        String uuid = UiTestServer.login(context).userId;
        Intent intent = new Intent(context, ReporterHomePageActivity.class).putExtra("uuid", uuid);
        ReporterHomePageActivity page = Robolectric.buildActivity(ReporterHomePageActivity.class, intent).setup().get();
        // Waits until the list exists and position 1 has a bound holder, which means at least two
        // cards are showing.
        UiTestServer.await("the works", () -> page.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView works = page.findViewById(R.id.recyclerView);

        // The entity is kept so the wait below can watch its isLiked flag change in place.
        NewsItemEntity first = ((NewsMultiAdapter) works.getAdapter()).getItem(0);
        assertTrue(((TextView) card(works, 0).findViewById(R.id.tvContent)).getText().toString().startsWith("#Winter roads"));
        card(works, 0).findViewById(R.id.tvContentSpan).performClick();
        assertEquals(ReportTopicHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        card(works, 0).findViewById(R.id.ivAssistance).performClick();
        // The flag on the card's entity is awaited first, then the server's stored like is
        // checked.
        UiTestServer.await("the like", () -> first.isLiked);
        assertTrue(detail(first.postId).getBooleanValue("is_liked"));

        card(works, 1).findViewById(R.id.ivReportMore).performClick();
        // tvOne in the card's menu dialog is the edit action; it starts the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOne).performClick();
        Intent[] edit = new Intent[1];
        // The assignment inside the condition keeps the intent, because getNextStartedActivity
        // removes it from the queue.
        UiTestServer.await("the edit form", () -> (edit[0] = shadowOf(page).getNextStartedActivity()) != null);
        ReportReleaseActivity form = Robolectric.buildActivity(ReportReleaseActivity.class, edit[0]).setup().get();
        UiTestServer.await("the classifies", () -> field(form, "reportClassifiesEntity") != null);
        EditText title = form.findViewById(R.id.etReportTitle);
        // The form comes pre-filled with the report being edited.
        assertEquals("Street light out on Elm Road", title.getText().toString());
        title.setText("Street light out at 12 Elm Road");
        publish(form);
        // The edit keeps the id r2 instead of creating a new report.
        assertEquals("r2", listener.last.post_id);
        JSONObject edited = detail("r2");
        assertEquals("Street light out at 12 Elm Road", edited.getString("title"));
        assertEquals(3, edited.getIntValue("classify_id"));
        assertEquals(1, edited.getIntValue("topic_id"));
        assertTrue(edited.getBooleanValue("is_public"));
    }

    /**
     * The mention picker opens with the form's picks marked, a journalist it does not list (passed
     * in from a journalist's page) among them, and OK keeps them; reopened, it keeps a pick made in it.
     */
    @Test
    public void theMentionPickerKeepsThePicks() {
        // Passes in Reporter Wang (j9) as a pick that the picker's list does not contain.
        Intent intent = new Intent(context, ReportReleaseActivity.class).putExtra("reporterListJson", "[{\"uuid\":\"j9\",\"name\":\"Reporter Wang\"}]");
        ReportReleaseActivity form = Robolectric.buildActivity(ReportReleaseActivity.class, intent).setup().get();
        for (int round = 0; round < 2; round++) {
            form.findViewById(R.id.rlAiTe).performClick();
            Intent started = shadowOf(form).getNextStartedActivity();
            ReportAttentionActivity picker = Robolectric.buildActivity(ReportAttentionActivity.class, started).setup().get();
            // The journalist list is the first child of flContent.
            RecyclerView list = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.flContent)).getChildAt(0);
            UiTestServer.await("the journalists", () -> list.getChildCount() == 3);
            // marked: Wang, passed in; on reopening also Chen, picked in the first round
            for (int i = 0; i < 3; i++) {
                // A row counts as marked when its background color is not 0, which assumes a
                // ColorDrawable background. Because && binds tighter than ||, the expected value
                // is i == 2 || (i == 0 && round == 1): only row 2 in round 0, and rows 0 and 2 in
                // round 1.
                assertEquals(i == 2 || i == 0 && round == 1, ((ColorDrawable) list.getChildAt(i).getBackground()).getColor() != 0);
            }
            if (round == 0) {
                // In the first round, row 0 (Chen) is picked.
                list.getChildAt(0).performClick();
            }
            ((TitleView) picker.findViewById(R.id.titleView)).getRightTextView().performClick();
            // Passes the picker's result code and intent back to the form, as if the picker had
            // returned.
            shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // Both rounds give the same names, so an OK with no new taps leaves the picks
            // unchanged.
            assertEquals("Reporter Chen,Reporter Wang", ((TextView) form.findViewById(R.id.tvAiTeName)).getText().toString());
        }
    }

    @Test
    public void aPictureAddedToEightPicksFillsTheGrid() {
        ReportReleaseActivity form = Robolectric.buildActivity(ReportReleaseActivity.class).setup().get();
        OnResultCallbackListener<LocalMedia> picker = (OnResultCallbackListener<LocalMedia>) field(form, "onResultCallbackListener");
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        // Nine media with paths and a mime type; no files are written for them.
        for (int i = 0; i < 9; i++) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(context.getCacheDir() + "/picture" + i + ".png");
            media.setMimeType("image/png");
            pictures.add(media);
        }
        // Eight picks and then one more leave 9 items in the grid, so the second result adds to
        // the first instead of replacing it.
        picker.onResult(new ArrayList<>(pictures.subList(0, 8)));
        picker.onResult(new ArrayList<>(pictures.subList(8, 9)));
        assertEquals(9, ((RecyclerView) form.findViewById(R.id.rvSelectPhoto)).getAdapter().getItemCount());
    }

    private static View card(RecyclerView list, int position) {
        // Throws if the position has no bound holder, which is why callers wait for the list
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps release (and agrees, when asked), then runs the service that it starts to its end. */
    private void publish(ReportReleaseActivity form) {
        form.findViewById(R.id.tvRelease).performClick();
        Intent started = shadowOf(form).getNextStartedService();
        // When the first tap starts no service, a dialog has asked; tvRight agrees, and the queue
        // is read again.
        if (started == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
            started = shadowOf(form).getNextStartedService();
        }
        // The form finishes once the release has gone through.
        assertTrue(form.isFinishing());
        // Clearing last makes the wait below match this run's event and not an earlier one.
        listener.last = null;
        Robolectric.buildService(ReportReleaseService.class, started).create().startCommand(0, 1);
        UiTestServer.await("the report", () -> listener.last != null && (listener.last.published || listener.last.failed));
        assertFalse(listener.last.failed);
    }

    private JSONObject detail(String postId) {
        JSONObject[] detail = new JSONObject[1];
        // Keeps only the "data" object of the reply.
        ReportRequest.getInstance(context).getReportDetail(postId, r -> detail[0] = JSON.parseObject(r).getJSONObject("data"));
        UiTestServer.await("the report " + postId, () -> detail[0] != null);
        return detail[0];
    }

    /**
     * getDeclaredField searches only the object's own class and not its superclasses; reflection
     * errors are rethrown unchecked so that callers need not declare them.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
