/*
 * Robolectric tests of DetailActivity, each started by an intent whose "item" extra is a News
 * parsed from JSON. One checks that a second intent sent to a running screen loads the new
 * article. The other logs in, loads an article, picks a font size in the popup and sends a
 * comment. It then polls the cloud Comment store until one comment is counted for the article.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.calbedor.library.util.SettingUtil;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.WsUsers;
import com.calbedor.wsapp.entity.News;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DetailActivityTest {

    /**
     * Names the class within the app's package, so the same helper builds an explicit intent for
     * any screen it is given.
     */
    static Intent intentFor(Class<?> cls, String json) {
        Intent intent = new Intent();
        intent.setClassName("com.calbedor.wsapp", cls.getName());
        intent.putExtra("item", new Gson().fromJson(json, News.class));
        return intent;
    }

    /** The screen, open on one article, is handed another: it loads that one. */
    @Test
    public void anotherArticleHandedToTheScreenIsLoaded() {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                intentFor(DetailActivity.class, "{\"docId\":\"d11\",\"title\":\"T\",\"url\":\"http://portal.example/a/11.html\",\"check\":0}")).setup();
        // newIntent delivers to the screen that is already running, so the URL checked next must
        // come from that delivery.
        controller.newIntent(intentFor(DetailActivity.class, "{\"docId\":\"d12\",\"title\":\"U\",\"url\":\"http://portal.example/a/12.html\",\"check\":0}"));
        WebView web = controller.get().findViewById(R.id.trs_web_view);
        assertEquals("http://portal.example/a/12.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loadsArticleChangesFontSizeAndSendsComment() {
        WsUsers.login("13500000011", "pw11");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                intentFor(DetailActivity.class, "{\"docId\":\"d11\",\"title\":\"T\",\"url\":\"http://portal.example/a/11.html\",\"check\":0}"))
                .setup().get();
        WebView web = activity.findViewById(R.id.trs_web_view);
        assertEquals("http://portal.example/a/11.html", shadowOf(web).getLastLoadedUrl());

        // font size: the popup's fifth label ("极大") gives 150 %
        activity.findViewById(R.id.iv_font_size).performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup root's second child holds the size labels; the index of the tapped label
        // becomes the stored size, here 4.
        ViewGroup scale = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(1);
        scale.getChildAt(4).performClick();
        assertEquals(4, SettingUtil.getCurrentFontSize(activity));
        assertEquals(150, web.getSettings().getTextZoom());

        // comment bar: write and send
        activity.findViewById(R.id.btn_comment).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("好文章");
        dialog.findViewById(R.id.btn_commit).performClick();
        // A one-element array, so the callback inside the lambda can write the count that the
        // lambda reads.
        final int[] count = {-1};
        AVQuery<com.avos.avoscloud.AVObject> query = new AVQuery<>("Comment");
        query.whereEqualTo("docId", "d11");
        WsTest.waitFor(() -> {
            // A new count query goes out on each poll until a count of at least one comes back;
            // waitFor fails the test after ten seconds.
            if (count[0] < 1) {
                query.countInBackground(new CountCallback() {
                    @Override
                    public void done(int c, AVException e) {
                        count[0] = c;
                    }
                });
            }
            // Requires exactly one, so a second comment saved for d11 would also fail the wait.
            return count[0] == 1;
        });
    }
}
