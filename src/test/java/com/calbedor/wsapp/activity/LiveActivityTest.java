/*
 * Saves a comment for docId "live7" as a logged-in user, then opens LiveNewActivity with a News
 * item whose liveUrl names a channel list. It waits until the activity's LiveListFragment shows
 * three rows and its LiveRoomFragment one row. Extending WsTest keeps the content server that
 * answers liveUrl running during the test.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.WsUsers;
import com.calbedor.wsapp.entity.Comment;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.fragment.live.LiveListFragment;
import com.calbedor.wsapp.fragment.live.LiveRoomFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LiveActivityTest extends WsTest {

    @Test
    public void liveListFromItsUrlAndRoomCommentsOfTheDoc() {
        final boolean[] saved = {false};
        Comment comment = new Comment();
        comment.setDocId("live7");
        comment.setContent("现场好热闹");
        comment.setUser(WsUsers.login("13500000071", "pw71"));
        comment.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                saved[0] = true;
            }
        });
        // The comment must be stored before the activity starts, or the room's first load could
        // run before it exists.
        WsTest.waitFor(() -> saved[0]);

        // the live list answers as a paged news list (here: the live channel's list)
        News item = new Gson().fromJson("{\"docId\":\"live7\",\"title\":\"音乐会\",\"liveStatus\":\"1\",\"liveCount\":12,"
                + "\"liveUrl\":\"http://portal.example/pub/app/channel/g_live/list.json\"}", News.class);
        // The activity is also passed to count, which takes a LiveActivity, so LiveNewActivity
        // must be one.
        final LiveNewActivity activity = Robolectric.buildActivity(LiveNewActivity.class,
                new Intent().putExtra("item", item)).setup().get();
        // The header text is built from liveCount 12.
        assertEquals("12人参与", ((TextView) activity.findViewById(R.id.tv_news_num)).getText().toString());

        WsTest.waitFor(() -> count(activity, LiveListFragment.class) == 3 && count(activity, LiveRoomFragment.class) == 1);
    }

    /**
     * Returns the row count of the listview in the first attached fragment of class cls that has a
     * view. It returns 0 while that list has no adapter and -1 while no such fragment exists, so
     * the wait keeps polling until both fragments are attached and loaded.
     */
    private static int count(LiveActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.listview);
                return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        return -1;
    }
}
