/*
 * Covers course "17" on the served data: loading its details, joining as a signed-in learner,
 * finding a class for the learning screen, showing a class brief, and running the study timer. The
 * detail and learning view models are built directly and given the context and course id before
 * their loads. Their results are read from the models' live values after waiting.
 */
package com.drabetro.client.ui.course.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabetro.client.R;

import com.drabetro.client.ui.ArticleTestServer;
import com.drabetro.client.ui.course.detail.CourseDetailViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * A course: its details and class list load, a signed-in learner joins it, and the learning
 * screen's model finds the class to play.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLearnViewModelTest {
    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = ArticleTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void joinThenFindTheClassToPlay() {
        // Joining needs a signed-in learner, so sign-in comes before any load.
        ArticleTestServer.signIn(context);
        CourseDetailViewModel detail = new CourseDetailViewModel();
        detail.setContext(context);
        detail.setCourseID("17");
        detail.getDetail();
        ArticleTestServer.idleUntil(() -> detail.getCourseDetailEntity().getValue() != null);
        // The served course has two sections.
        assertEquals(2, detail.getCourseDetailEntity().getValue().getSections().size());

        detail.joinCourse();
        // The join is awaited through the refreshed detail's participation flag, and the join
        // state is checked only after it flips to true.
        ArticleTestServer.idleUntil(() -> Boolean.TRUE.equals(detail.getCourseDetailEntity().getValue().getAlreadyParticipated()));
        assertEquals(Integer.valueOf(CourseDetailViewModel.JoinState.JOIN.getState()), detail.getJoinState().getValue());

        CourseLearnViewModel learn = new CourseLearnViewModel();
        learn.setCourseID("17");
        // Asks for class "17-3" of course 17; the model's current class should carry that post id.
        learn.getCurrentDetail(context, "17-3");
        ArticleTestServer.idleUntil(() -> learn.getCurrent().getValue() != null);
        assertEquals("17-3", learn.getCurrent().getValue().getPostId());
    }

    /** The learning screen's introduction tab shows the class's brief as text. */
    @Test
    public void theIntroductionShowsTheClassBrief() {
        Intent intent = new Intent(context, CourseLearnActivity.class).putExtra("courseID", "17").putExtra("current", "17-1");
        CourseLearnActivity activity = Robolectric.buildActivity(CourseLearnActivity.class, intent).setup().get();
        TextView[] brief = new TextView[1];
        // Fragments are searched again on each poll, because the introduction page may not exist
        // or have a view yet. The brief is accepted once its text is non-empty.
        ArticleTestServer.idleUntil(() -> {
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof CourseClassIntroduceFragment && page.getView() != null) {
                    brief[0] = page.getView().findViewById(R.id.tvBrief);
                }
            }
            return brief[0] != null && brief[0].getText().length() > 0;
        });
        assertEquals("Look before you act.", brief[0].getText().toString());
    }

    /** A class switch starts the study timer again: one timer runs, a second a second. */
    @Test
    public void aClassSwitchKeepsOneTimer() {
        // Resetting and starting twice mirrors two class switches. A single timer ticking once a
        // second needs about 3000 ms to reach 3, while two timers would reach it in about 1500 ms.
        // At least 2500 ms elapsed therefore shows that only one timer is running.
        CourseLearnViewModel learn = new CourseLearnViewModel();
        learn.resetTimer();
        learn.startTimer();
        learn.resetTimer();
        learn.startTimer();
        long start = System.currentTimeMillis();
        ArticleTestServer.idleUntil(() -> learn.getTimer().getValue() >= 3);
        assertTrue(System.currentTimeMillis() - start >= 2500);
        // Stops the timer so it does not keep ticking after the test ends.
        learn.destroyTimer();
    }
}
