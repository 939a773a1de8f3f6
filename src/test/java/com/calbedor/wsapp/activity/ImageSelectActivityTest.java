/*
 * Checks the round trip between DiscloseFragment and ImageSelectActivity. Clicking the add cell of
 * the fragment's ImageAdd must start the picker for a result. The picker, launched with that same
 * intent plus an "images" list, must hand back that list unchanged with RESULT_OK when the user
 * backs out.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.fragment.disclose.DiscloseFragment;
import com.calbedor.wsapp.view.ImageAdd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImageSelectActivityTest {

    @Test
    public void discloseOpensPickerWithItsSelectionAndGetsItBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscloseFragment fragment = new DiscloseFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ImageAdd imageAdd = fragment.getView().findViewById(R.id.imageadd);
        // the only cell is "+"
        imageAdd.getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), request.intent.getComponent().getClassName());

        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.png"));
        org.robolectric.android.controller.ActivityController<ImageSelectActivity> controller = Robolectric.buildActivity(
                ImageSelectActivity.class, new Intent(request.intent).putStringArrayListExtra("images", chosen)).setup();
        ImageSelectActivity picker = controller.get();
        // Backing out is the only exit taken, so it must be what sets the result.
        picker.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(chosen, shadowOf(picker).getResultIntent().getStringArrayListExtra("images"));
        // Runs the picker through the rest of its lifecycle so it is torn down before the test
        // ends.
        controller.pause().stop().destroy();
    }
}
