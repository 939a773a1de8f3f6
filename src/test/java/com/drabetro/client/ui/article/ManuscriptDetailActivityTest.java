/*
 * Tests the article detail screen against a content server set up by ArticleTestServer. The first
 * test runs a separate presenter on the screen to fetch the page body and the text for voice
 * reading, waits for both, then feeds the voice result back to the screen and checks that the
 * floating voice service starts with the article. The other tests drive the screen's own loads:
 * the journalist bar opens a journalist page with three tabs, a failed load makes the comment icon
 * a no-op, and a refused like leaves the count alone. Each test tears its activities down at the
 * end.
 */
package com.drabetro.client.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.ui.ArticleTestServer;
import com.drabetro.client.ui.card.floatvideo.FloatingXfService;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * Reading an article: its page loads from the server, and voice reading hands the article's text
 * to the floating voice player.
 */
@RunWith(RobolectricTestRunner.class)
public class ManuscriptDetailActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        // Starts the server for each test signed out; tearDown stops it.
        server = ArticleTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void voiceReadingStartsTheFloatingPlayerWithTheText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManuscriptDetailActivity.class);
        // Post "1" is an article the server has. The extra key must be "DetailParams", because the
        // screen reads the post from that key.
        intent.putExtra("DetailParams", new DetailParams(false, "1", "article"));
        // setup() takes the screen through create, start, resume and visible, so its own loads
        // begin straight away.
        ActivityController<ManuscriptDetailActivity> controller = Robolectric.buildActivity(ManuscriptDetailActivity.class, intent).setup();
        ManuscriptDetailActivity activity = controller.get();

        // The page body and the text to read come from the server through the screen's presenter.
        NewsDetailEntity[] page = new NewsDetailEntity[1];
        PbVoiceEntity[] voice = new PbVoiceEntity[1];
        ManuscriptDetailPresenter presenter = new ManuscriptDetailPresenter(activity);
        presenter.attachView(new ManuscriptDetailContract.IManuscriptDetailView() {
            public void getDetailResult(int code, NewsDetailEntity entity) { }
            // The html result is captured and also passed on to the screen, as the screen's own
            // view would receive it.
            public void getDetailHtmlResult(int code, NewsDetailEntity entity) { page[0] = entity; activity.getDetailHtmlResult(code, entity); }
            public void getPbVoiceResult(PbVoiceEntity entity) { voice[0] = entity; }
            public void likeResult(boolean success, com.drabetro.client.data.model.TaskTip tip) { }
            public void collectResult(boolean success, com.drabetro.client.data.model.TaskTip tip) { }
            public void showLoading() { }
            public void hideLoading() { }
            public boolean isNetworkConnected() { return true; }
        });
        presenter.getDetailHtml(false, "1", "article");
        presenter.getPbVoice(false, "1");
        // Both requests run at once, so the wait holds until both answers have arrived.
        ArticleTestServer.idleUntil(() -> page[0] != null && voice[0] != null);
        assertEquals("1", page[0].postId);
        // the article's text is no gallery: the fields after it are read too
        assertEquals("Newsroom", page[0].source);

        // Without overlay permission the floating player would not be started, so it is granted
        // before the voice result is handed over.
        ShadowSettings.setCanDrawOverlays(true);
        activity.getPbVoiceResult(voice[0]);
        Intent started = shadowOf(activity).getNextStartedService();
        assertNotNull(started);
        assertEquals(FloatingXfService.class.getName(), started.getComponent().getClassName());
        // The service gets the voice entity as a serializable "entity" extra, carrying the post id
        // and the text.
        PbVoiceEntity sent = (PbVoiceEntity) started.getSerializableExtra("entity");
        assertEquals("1", sent.postId);
        assertNotNull(sent.content);
        controller.pause().stop().destroy();
    }

    /** The article's journalist bar opens the journalist's page: three tabs and the "@" button. */
    @Test
    public void theJournalistBarOpensTheJournalistsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManuscriptDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "1", "article"));
        ActivityController<ManuscriptDetailActivity> controller = Robolectric.buildActivity(ManuscriptDetailActivity.class, intent).setup();
        ViewGroup bar = controller.get().findViewById(R.id.detailRelateJournalistsView);
        // The first child of the bar fills with journalist items once the article loads. Waiting
        // for it makes the click below hit a real item.
        ArticleTestServer.idleUntil(() -> ((ViewGroup) bar.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
        Intent journalist = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ReporterHomePageActivity.class.getName(), journalist.getComponent().getClassName());

        // The journalist page is built from the very intent the click started.
        ActivityController<ReporterHomePageActivity> page = Robolectric.buildActivity(ReporterHomePageActivity.class, journalist).setup();
        FrameLayout pages = page.get().findViewById(R.id.viewPagerFrame);
        // The pager is added to the frame only after the journalist data arrives.
        ArticleTestServer.idleUntil(() -> pages.getChildCount() > 0);
        assertEquals(3, ((ViewPager) pages.getChildAt(0)).getAdapter().getCount());
        // tvAiTe is the "@" button from the test's description.
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.tvAiTe).getVisibility());
        page.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void theCommentIconDoesNothingWhenTheArticleFailedToLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManuscriptDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "no-such-post", "article"));
        ActivityController<ManuscriptDetailActivity> controller = Robolectric.buildActivity(ManuscriptDetailActivity.class, intent).setup();
        ViewGroup loading = controller.get().findViewById(R.id.loadingView);
        // The loading view's first child hides once the failed load has been handled.
        ArticleTestServer.idleUntil(() -> loading.getChildAt(0).getVisibility() == View.GONE);
        controller.get().findViewById(R.id.ivCommentIcon).performClick();
        // The loading view is still shown after the click, so the comment icon opened nothing.
        assertEquals(View.VISIBLE, loading.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedLikeKeepsTheLikeCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManuscriptDetailActivity.class)
                .putExtra("DetailParams", new DetailParams(false, "1", "article"));
        ActivityController<ManuscriptDetailActivity> controller = Robolectric.buildActivity(ManuscriptDetailActivity.class, intent).setup();
        TextView count = controller.get().findViewById(R.id.tvZan);
        // "1" is the article's like count from the server; waiting for it ensures the page has
        // loaded before the like.
        ArticleTestServer.idleUntil(() -> "1".equals(count.getText().toString()));
        // Counting toasts before the click lets the wait below tell the refusal's toast apart from
        // earlier ones.
        int toasts = ShadowToast.shownToastCount();
        controller.get().findViewById(R.id.llLike).performClick();
        ArticleTestServer.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("1", count.getText().toString());
        controller.pause().stop().destroy();
    }
}
