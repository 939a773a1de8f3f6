/*
 * Tests MyActivity opened with type 2, the "my collects" list. save stores a Collect linking a
 * user to a News item and waits for it, and the screen is then opened as the last user logged in.
 * One test checks newest-first order and that the top item, of clickType 2, opens WebActivity. The
 * other saves 25 items and checks that they arrive as a page of 20 and then the remaining 5 once
 * the footer row is bound.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.WsUsers;
import com.calbedor.wsapp.entity.Collect;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyActivityTest {

    @Test
    public void myCollectsListTheUsersCollectsAndOpenTheirNews() throws Exception {
        User other = WsUsers.login("13500000031", "pw31");
        save(other, "{\"docId\":\"x\",\"title\":\"别人的\",\"clickType\":1,\"url\":\"http://portal.example/x\"}");
        User me = WsUsers.login("13500000032", "pw32");
        save(me, "{\"docId\":\"c1\",\"title\":\"第一条\",\"clickType\":1,\"url\":\"http://portal.example/c1\"}");
        // The short sleeps keep save times apart, so the newest-first order is fixed.
        Thread.sleep(5);
        save(me, "{\"docId\":\"c2\",\"title\":\"第二条\",\"clickType\":2,\"url\":\"http://portal.example/c2\"}");
        Thread.sleep(5);

        Intent intent = new Intent().putExtra("type", 2);
        final MyActivity activity = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        final RecyclerView list = activity.findViewById(R.id.recycleView);
        WsTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        // Layout gives the rows their positions, so getChildAt(0) is the top row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // newest first: the web link saved last opens WebActivity
        TextView first = list.getChildAt(0).findViewById(R.id.title_txt);
        assertEquals("第二条", first.getText().toString());
        // The top row is "第二条", saved last with clickType 2, and it must start WebActivity.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void myCollectsArePagedTwentyAtATime() throws Exception {
        User me = WsUsers.login("13500000033", "pw33");
        for (int i = 0; i < 25; i++) {
            save(me, "{\"docId\":\"p" + i + "\",\"title\":\"条目" + i + "\",\"clickType\":1}");
            Thread.sleep(2);
        }
        Thread.sleep(5);
        final MyActivity activity = Robolectric.buildActivity(MyActivity.class, new Intent().putExtra("type", 2)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycleView);
        // Item count minus one, because the adapter adds a footer row after the data rows: 20 data
        // rows plus the footer gives 21.
        WsTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == 20);
        // the footer row coming into view loads the next page, from the last row on
        WsTest.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100000);
            return list.getAdapter().getItemCount() - 1 == 25;
        });
        // Index 24 is the 25th and oldest row, since the list is newest first, and "条目0" was saved
        // first.
        TextView last = list.getChildAt(24).findViewById(R.id.title_txt);
        assertEquals("条目0", last.getText().toString());
    }

    /**
     * Stores a Collect for user, with the docId and value taken from the News that Gson decodes
     * from newsJson. The callback fires on error too, so a failed save still ends the wait.
     */
    static void save(User user, String newsJson) {
        final boolean[] done = {false};
        Collect collect = new Collect();
        News news = new Gson().fromJson(newsJson, News.class);
        collect.setDocId(news.getDocId());
        collect.setDocValue(news);
        collect.setUser(user);
        collect.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                done[0] = true;
            }
        });
        WsTest.waitFor(() -> done[0]);
    }
}
