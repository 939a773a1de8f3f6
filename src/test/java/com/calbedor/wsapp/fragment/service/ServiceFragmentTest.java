/*
 * Mounts ServiceFragment, waits for its grid to be filled from the server, and checks that a click
 * on a service cell starts WebActivity with an http or https address in its url extra.
 */
package com.calbedor.wsapp.fragment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ServiceFragmentTest extends WsTest {

    @Test
    public void servicesGridFromServerOpensServicePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceFragment fragment = new ServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.listview);
        // the header, two section titles and three services
        WsTest.waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Measuring and laying out at 1080 by 5000 pixels turns all six items into child views, so
        // getChildAt(2) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Position 2 has to be a service cell, not the header or a section title, for this click
        // to start WebActivity.
        list.getChildAt(2).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // startsWith("http") accepts https addresses as well; a null url extra fails with a
        // NullPointerException.
        assertTrue(started.getStringExtra("url").startsWith("http"));
    }
}
