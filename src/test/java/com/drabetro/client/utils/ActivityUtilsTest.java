/*
 * Checks which screen ActivityUtils opens for each content type. Each test starts from a plain
 * Activity and reads the next started Intent off its shadow. Articles, local lives, mini programs
 * and link ads each go through their own branch, and a type with no branch starts nothing.
 */
package com.drabetro.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.ui.article.ManuscriptDetailActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveLandscapeDetailActivity;
import com.drabetro.client.ui.locallive.detail.portrait.LivePortraitDetailActivity;
import com.drabetro.client.ui.unimp.UniMpOpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Where a detail opens: ActivityUtils.startDetailActivity decides by the content type.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    /**
     * JUnit makes a new test instance for each test, so this activity is built afresh and its
     * started-activity queue begins empty.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent open(DetailParams params) {
        ActivityUtils.startDetailActivity(activity, new Intent(), params);
        // Returns null when nothing was started, which unknownTypesOpenNothing relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void articlesOpenTheManuscriptScreenWithTheirParams() {
        DetailParams params = new DetailParams(false, "p1", "imagetext");
        Intent intent = open(params);
        assertEquals(ManuscriptDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The params travel as one Serializable extra under the key "DetailParams".
        assertEquals("p1", ((DetailParams) intent.getSerializableExtra("DetailParams")).postId);
    }

    @Test
    public void localLivesOpenPortraitOnlyForTypeOne() {
        DetailParams params = new DetailParams(false, "l1", "local_live");
        // localLiveType 1 gives the portrait screen and 0 gives the landscape one, checked on the
        // same params object.
        params.localLiveType = 1;
        assertEquals(LivePortraitDetailActivity.class.getName(), open(params).getComponent().getClassName());
        params.localLiveType = 0;
        assertEquals(LiveLandscapeDetailActivity.class.getName(), open(params).getComponent().getClassName());
    }

    @Test
    public void appletMiniProgramsOpenInTheMiniProgramContainer() {
        DetailParams params = new DetailParams(false, "m1", "mini_program");
        // The appId is passed on to the mini-program container as its own string extra.
        params.miniProgramType = "applet";
        params.appId = "__UNI__1";
        Intent intent = open(params);
        assertEquals(UniMpOpenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("__UNI__1", intent.getStringExtra("appId"));
    }

    @Test
    public void unknownTypesOpenNothing() {
        assertNull(open(new DetailParams(false, "x", "no_such_type")));
    }

    @Test
    public void aLinkAdWithoutALinkUrlStillOpensItsDetail() {
        StartAdEntity ad = new StartAdEntity();
        ad.contentType = "link";
        ad.postId = "a1";
        // The ad has no link URL set, yet the link screen still opens and receives the postId.
        ActivityUtils.openAdDetail(activity, ad);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a1", intent.getStringExtra("postId"));
    }
}
