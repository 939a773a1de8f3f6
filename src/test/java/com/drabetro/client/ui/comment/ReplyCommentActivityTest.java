/*
 * UI tests for commenting, run against a `ContentServer` that `UiTestServer` starts before each
 * test and stops after it. One test writes a comment through `ReplyCommentActivity`, then reads it
 * back through a `CommentPresenter` with a minimal view. Two tests show `CommentDialog` on a bare
 * `AppCompatActivity`: one checks it survives recreation, the other opens its "more replies" list.
 * A last test checks that `ReplyDialog`'s copy action fills the clipboard. Asynchronous answers
 * are awaited by polling a condition with `await`.
 */
package com.drabetro.client.ui.comment;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ReplyCommentActivityTest {

    /**
     * A fresh server is started in `setUp` and stopped in `tearDown`, so tests do not share server
     * state through this field.
     */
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

    /**
     * A comment written on an item is accepted and then listed with the item's comments.
     */
    @Test
    public void writtenCommentIsListed() {
        // The user logs in first so that the reply screen can send as that user.
        UiTestServer.login(context);
        CommentEntity target = new CommentEntity();
        // The target's content id "1" is the same item whose comments are read back further down.
        target.contentId = "1";
        Intent intent = new Intent(context, ReplyCommentActivity.class).putExtra("CommentEntity", target);
        ReplyCommentActivity activity = Robolectric.buildActivity(ReplyCommentActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.reply_comment_content)).setText("Nice park");
        activity.findViewById(R.id.reply_comment_send).performClick();
        // The screen finishing is taken as the sign that the send has completed.
        await("sent", activity::isFinishing);

        // A one-element array lets the anonymous view write the result, since local variables used
        // there must be effectively final.
        CommentDetailEntity[] list = new CommentDetailEntity[1];
        CommentPresenter presenter = new CommentPresenter(context);
        // Only `getCommentListResult` records anything. The view also reports a network connection
        // as available.
        presenter.attachView(new CommentContract.ICommentView() {
            @Override public void getCommentListResult(CommentDetailEntity entity) { list[0] = entity; }
            @Override public void getSubCommentListResult(CommentDetailEntity entity, int position) { }
            @Override public void likeResult(boolean success, int position, TaskTip taskTip) { }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public boolean isNetworkConnected() { return true; }
        });
        // Asks for item "1"'s comments. The first comment in the result is expected to be the one
        // just sent.
        presenter.getCommentList(false, "1", 1, 20);
        await("comments", () -> list[0] != null);
        assertEquals("Nice park", list[0].comments.get(0).content);
    }

    /** The comments sheet, open when its screen is made again, comes back with the same item's comments. */
    @Test
    public void theCommentSheetComesBackWithItsScreen() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The tag "comments" is how the sheet is found again later. Idling the main looper runs
        // the pending fragment transaction so the sheet is actually added.
        new CommentDialog("1", null, true, false).show(host.get().getSupportFragmentManager(), "comments");
        shadowOf(Looper.getMainLooper()).idle();

        // `recreate()` replaces the activity, and the fragment manager restores the sheet. The
        // sheet is therefore looked up again by tag rather than kept from before.
        host.recreate();
        CommentDialog sheet = (CommentDialog) host.get().getSupportFragmentManager().findFragmentByTag("comments");
        TextView count = sheet.getView().findViewById(R.id.tvCommentCount);
        await("the item's comments", () -> count.getText().length() > 0);
        // The expected text is the `login_comment_count` format filled with 1.
        assertEquals(context.getString(R.string.login_comment_count, 1), count.getText().toString());
    }

    /** "More replies" on a comment with more than a page of 20 replies lists them all. */
    @Test
    public void moreRepliesListsEveryReply() {
        UiTestServer.login(context);
        // Counts `submitResult` callbacks from the replies presenter, one per reply sent.
        int[] sent = new int[1];
        CommentReplyPresenter replies = new CommentReplyPresenter(context);
        replies.attachView(new CommentReplyContract.ICommentReplyView() {
            @Override public void submitResult(boolean result) { sent[0]++; }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public boolean isNetworkConnected() { return true; }
        });
        // 21 replies go to comment "90001" on item "1", one more than the page of 20 named above.
        for (int i = 1; i <= 21; i++) {
            replies.submitComment(false, "1", "90001", 1, "Reply " + i, null, null);
        }
        // Waits for all 21 submissions to be answered before opening the sheet, so the list
        // reflects them.
        await("the replies", () -> sent[0] == 21);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new CommentDialog("1", null, true, false).show(host.getSupportFragmentManager(), "comments");
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog sheet = (CommentDialog) host.getSupportFragmentManager().findFragmentByTag("comments");
        RecyclerView list = sheet.getView().findViewById(R.id.rvComment);
        // The first row is waited for because the comment list arrives asynchronously.
        await("the comment", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llMoreComment).performClick();
        // The expected count, 22, is one more than the 21 replies sent.
        await("every reply", () -> list.getAdapter().getItemCount() == 22);
    }

    @Test
    public void copyPutsTheCommentOnTheClipboard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentEntity comment = new CommentEntity();
        comment.gid = "c1";
        comment.content = "Well said";
        ReplyDialog dialog = new ReplyDialog(host, comment);
        dialog.show();

        // After the copy click, the clipboard's first item is expected to hold the comment text,
        // and the dialog is expected to be dismissed.
        dialog.findViewById(R.id.tvCopyComment).performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Well said", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!dialog.isShowing());
    }
}
