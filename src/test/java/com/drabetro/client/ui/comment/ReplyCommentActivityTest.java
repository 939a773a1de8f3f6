/*
 * Posts a comment through the reply screen against the UI test server and reads it back through a
 * comment presenter. A second test checks that the reply dialog's copy action fills the clipboard.
 * The server is started against the application context before each test and stopped after it. The
 * presenter reports through a view stub whose list result goes into a one-element array, which is
 * how the anonymous class hands it back to the test.
 */
package com.drabetro.client.ui.comment;

import static com.drabetro.client.ui.UiTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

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

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ReplyCommentActivityTest {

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
        // Sign-in comes before the screen opens, so the send is made as a signed-in reader.
        UiTestServer.login(context);
        CommentEntity target = new CommentEntity();
        // Only the content id is set: the comment is written on item "1", the same id fetched
        // again below.
        target.contentId = "1";
        Intent intent = new Intent(context, ReplyCommentActivity.class).putExtra("CommentEntity", target);
        ReplyCommentActivity activity = Robolectric.buildActivity(ReplyCommentActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.reply_comment_content)).setText("Nice park");
        activity.findViewById(R.id.reply_comment_send).performClick();
        // The screen finishing is the sign that the send was accepted, and the list is fetched
        // only after that.
        await("sent", activity::isFinishing);

        CommentDetailEntity[] list = new CommentDetailEntity[1];
        CommentPresenter presenter = new CommentPresenter(context);
        presenter.attachView(new CommentContract.ICommentView() {
            @Override public void getCommentListResult(CommentDetailEntity entity) { list[0] = entity; }
            @Override public void getSubCommentListResult(CommentDetailEntity entity, int position) { }
            @Override public void likeResult(boolean success, int position, TaskTip taskTip) { }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public boolean isNetworkConnected() { return true; }
        });
        // Fetches the first page of 20 comments for item "1", where the new comment is expected at
        // index 0.
        presenter.getCommentList(false, "1", 1, 20);
        await("comments", () -> list[0] != null);
        assertEquals("Nice park", list[0].comments.get(0).content);
    }

    @Test
    public void copyPutsTheCommentOnTheClipboard() {
        // A bare AppCompatActivity hosts the dialog, and this test uses no server data.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentEntity comment = new CommentEntity();
        comment.gid = "c1";
        comment.content = "Well said";
        ReplyDialog dialog = new ReplyDialog(host, comment);
        dialog.show();

        dialog.findViewById(R.id.tvCopyComment).performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Well said", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy click also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }
}
