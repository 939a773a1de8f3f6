/*
 * Drives the app from its launcher to the news list of MainActivity, one simulated step at a time.
 * Each step advances the main looper by 100 ms, records and pictures any activity not seen before,
 * answers the consent dialog, the first-run slides and the skip button, and swaps in whatever
 * activity was started. The loop ends at MainActivity with a filled list, or after 600 steps,
 * about a minute of looper time. The final screen is shown once more and then asserted.
 */
package com.drabetro.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.utils.SwitchServerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.ContentServer;

/**
 * The start: Robolectric is the app's host. This launcher starts the content server stand-in on a free local port,
 * points the app's domains at it, launches the manifest's MAIN/LAUNCHER activity and goes the way a first-time user
 * goes (agrees to the consent, pages the first-run slides to "experience", skips the channel choice) until the main
 * screen shows its news list. For each screen it reached it prints the activity with the texts on screen and writes a
 * picture to target/start-N-Name.png.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentServer server = ContentServer.start();
        // Points the app's domains at the local ContentServer before any activity starts, so every
        // request made on the way goes to it.
        SwitchServerUtils.pointAllDomainsAt(app, server.url());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent rather than being named here,
        // and setup() runs it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        List<Activity> reached = new ArrayList<>();
        for (int step = 0; step < 600 && !(activity instanceof MainActivity && newsShown(activity)); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives the server's threads real time to answer, since idleFor only moves the
            // looper's clock.
            Thread.sleep(20);
            // Activities are compared by identity, so each one is recorded and shown once,
            // numbered from 1 in the order reached.
            if (!reached.contains(activity)) {
                reached.add(activity);
                show(activity, reached.size());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog is recognised by its agree button, so any other dialog left showing is
            // not clicked.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvAgree) != null) {
                dialog.findViewById(R.id.tvAgree).performClick();
            }
            ViewPager slides = activity.findViewById(R.id.vpStartslide);
            if (slides != null && slides.isShown()) {
                // Moves to the last slide first, where the experience button is clicked.
                slides.setCurrentItem(slides.getAdapter().getCount() - 1);
                activity.findViewById(R.id.tvExperience).performClick();
            }
            View skip = activity.findViewById(R.id.tvSkip);
            if (skip != null && skip.isShown()) {
                skip.performClick();
            }
            // Each started activity is built and set up here by hand; the previous one is not
            // finished, and the test application closes those screens when the test ends.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        // Shows the end screen again, after it has had time to fill, under the next number.
        show(activity, reached.size() + 1);
        server.stop();
        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(newsShown(activity));
    }

    private static boolean newsShown(Activity activity) {
        View list = activity.findViewById(R.id.recyclerView);
        // Requires a shown RecyclerView whose adapter holds at least one item; an empty list or
        // one without an adapter does not count.
        return list instanceof RecyclerView && list.isShown() && ((RecyclerView) list).getAdapter() != null
                && ((RecyclerView) list).getAdapter().getItemCount() > 0;
    }

    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(root, texts);
        System.out.println("Screen " + n + ": " + activity.getClass().getName() + " " + texts);
        // An activity not yet laid out has zero size, and Bitmap.createBitmap rejects a zero width
        // or height, so such a screen gets only its printed texts.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target", "start-" + n + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collectTexts(View view, Set<String> texts) {
        // isShown is false for any view under a hidden ancestor, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
