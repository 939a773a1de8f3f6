/*
 * Drives the share dialog under Robolectric against a content server that is started before each
 * test and stopped after it. Each test builds a ShareParams whose share URL points at that server
 * and passes it as the "shareParams" extra. It then brings ShareDialogActivity through setup and
 * clicks one target in the dialog's RecyclerView. Finally it checks the side effect: the clipboard
 * text for copy-link, or the media-scan broadcast and the written file for the poster.
 */
package com.drabetro.client.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.ui.UiTestServer;
import com.drabetro.client.utils.PermissionDescDialogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fresh server per test, stopped in tearDown, so state the server keeps from one test
        // never reaches the next.
        server = UiTestServer.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() {
        ShareParams params = new ShareParams.Builder().id("1").contentType("article").title("City opens new riverside park")
                .shareUrl(server.url() + "/share/post/1").hasReportBtn(true).build();
        // The extra key must be the one ShareDialogActivity reads its params from, or the dialog
        // opens without them.
        Intent intent = new Intent(context, ShareDialogActivity.class).putExtra("shareParams", params);
        ShareDialogActivity activity = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
        RecyclerView targets = activity.findViewById(R.id.recyclerView);
        // Robolectric runs no real layout pass, so the list is measured (exactly 1080 wide, at
        // most 1920 high) and laid out by hand; without this, findViewHolderForAdapterPosition
        // returns null for unbound positions such as 6.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, 1920);

        // poster, WeChat, Moments, QQ, QZone, Weibo, then copy link
        targets.findViewHolderForAdapterPosition(6).itemView.performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole clip text must equal the URL given in the params, so any change the dialog
        // makes to the link fails here.
        assertEquals(server.url() + "/share/post/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A poster saved from the dialog lies in the shared Pictures folder, where the gallery's media scan finds it. */
    @Test
    public void aSavedPosterIsInTheSharedPicturesFolder() {
        // The write permission is granted up front so the save goes straight ahead instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionDescDialogUtils.getImageWritePermission());
        ShareParams params = new ShareParams.Builder().id("1").contentType("article").title("City opens new riverside park")
                .shareUrl(server.url() + "/share/post/1").isDefaultPoster(true).build();
        Intent intent = new Intent(context, ShareDialogActivity.class).putExtra("shareParams", params);
        ShareDialogActivity activity = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
        RecyclerView targets = activity.findViewById(R.id.recyclerView);
        // Both the poster view and the first target are bound asynchronously; a non-zero width
        // shows the poster has been laid out and can be rendered before its button is clicked.
        UiTestServer.await("the poster", () -> activity.findViewById(R.id.rlDefaultPoster).getWidth() > 0
                && targets.findViewHolderForAdapterPosition(0) != null);

        // the poster button now saves the poster
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();

        // get(0) takes the first broadcast the activity sent, so any earlier broadcast would
        // change which intent is checked.
        Intent scan = shadowOf(activity).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        // File.equals compares paths, so the poster must sit directly in Pictures, not in a
        // subfolder of it.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        // A non-zero length shows image bytes were written, not just an empty file created.
        assertTrue(saved.length() > 0);
    }
}
