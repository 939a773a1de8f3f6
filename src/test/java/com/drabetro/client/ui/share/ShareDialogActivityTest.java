package com.drabetro.client.ui.share;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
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
        Intent intent = new Intent(context, ShareDialogActivity.class).putExtra("shareParams", params);
        ShareDialogActivity activity = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
        RecyclerView targets = activity.findViewById(R.id.recyclerView);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, 1920);

        // poster, WeChat, Moments, QQ, QZone, Weibo, then copy link
        targets.findViewHolderForAdapterPosition(6).itemView.performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "/share/post/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
