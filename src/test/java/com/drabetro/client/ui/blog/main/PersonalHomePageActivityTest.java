/*
 * Opens another account's home page on the served data, then drives a presenter for that account
 * directly to check a page of works and the follow action. The presenter reports through a view
 * stub that stores each result in a one-element array. The anonymous class and the wait lambdas
 * can only capture effectively final locals, hence the arrays.
 */
package com.drabetro.client.ui.blog.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.client.ui.ArticleTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * Another account's home page: its header and works come from the server a page at a time, and a
 * signed-in reader can follow it once.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ArticleTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHeaderWorksAndFollowComeFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class);
        intent.putExtra("blogId", "mp1");
        PersonalHomePageActivity activity = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvBlogName);
        // A non-empty account name marks the header as loaded, and that name is the reference for
        // the presenter's result below.
        ArticleTestServer.idleUntil(() -> name.getText().length() > 0);

        MyHomePageEntity[] page = new MyHomePageEntity[1];
        Boolean[] followed = new Boolean[1];
        MyBlogHomePresenter presenter = new MyBlogHomePresenter(activity);
        presenter.attachView(new BlogHomePageContract.IMyHomePageView() {
            public void getMyHomePageResult(MyHomePageEntity entity) { page[0] = entity; }
            public void followResult(int type, boolean success, String msg) { followed[0] = success; }
            public void showLoading() { }
            public void hideLoading() { }
            public boolean isNetworkConnected() { return true; }
        });
        // Asks for works of the same account, "mp1"; the served page holds a single work.
        presenter.getHomePageWorks("-1", "", "mp1", 2, 1);
        ArticleTestServer.idleUntil(() -> page[0] != null);
        assertEquals(name.getText().toString(), page[0].mpName);
        assertEquals(1, page[0].contents.size());

        // Sign-in comes after the header load and before the first follow, so the follow is made
        // as a signed-in reader.
        ArticleTestServer.signIn(activity);
        presenter.follow(0, "mp1");
        ArticleTestServer.idleUntil(() -> followed[0] != null);
        assertTrue(followed[0]);
        // Clearing the holder makes the next wait see the second follow's result rather than the
        // first one's.
        followed[0] = null;
        presenter.follow(0, "mp1");
        ArticleTestServer.idleUntil(() -> followed[0] != null);
        // A repeated follow of the same account is reported as unsuccessful, so an account can be
        // followed only once.
        assertFalse(followed[0]);
    }
}
