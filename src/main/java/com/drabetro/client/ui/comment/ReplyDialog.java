/*
 * Bottom-anchored, screen-wide action sheet for one comment, offering cancel, copy, reply and
 * report. Reply is allowed only after setCanComment(true), because canComment defaults to false,
 * and only for a logged-in user. Each action closes the sheet with cancel after it runs, except a
 * refused reply, which shows a toast and keeps the sheet open.
 */
package com.drabetro.client.ui.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.databinding.DialogCommentReplyBinding;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.mine.report.EditReportInfoActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;

public class ReplyDialog extends BaseDialog {

    private DialogCommentReplyBinding binding;

    private Context context;

    private CommentEntity commentEntity;

    /**
     * Defaults to false, so reply is refused with the comment_close toast unless the caller
     * enables it.
     */
    private boolean canComment;

    /**
     * Applies the shared dialog style and keeps the comment that every action uses.
     */
    public ReplyDialog(Context context, CommentEntity commentEntity) {
        this(context, R.style.CommonDialogStyle);
        this.commentEntity = commentEntity;
    }

    public ReplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Returns this so it can be chained after the constructor, before show.
     */
    public ReplyDialog setCanComment(boolean canComment){
        this.canComment = canComment;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCommentReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWindow();
        initView();
    }

    private void initView() {
        int defaultRadius = context.getResources().getDimensionPixelSize(R.dimen.qb_px_2);
        ViewUtils.setBackground(context, binding.llCommentOperate, Color.TRANSPARENT, R.color.primaryBackground, R.color.primaryBackground, defaultRadius, defaultRadius, 0, 0, 0);

        // Cancel only closes the sheet; each other action closes it after doing its work.
        binding.tvCancel.setOnClickListener((v) -> cancel());
        binding.tvCopyComment.setOnClickListener((v) -> {
            copy();
            cancel();
        });
        binding.tvReplyComment.setOnClickListener((v) -> {

            // With comments closed, the toast is shown and the sheet stays open.
            if (!canComment) {
                CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                return;
            }
            startCommentReplyActivity();
            cancel();
        });
        binding.tvReportComment.setOnClickListener((v) -> {
            report();
            cancel();
        });
    }

    private void report() {
        // Opens the report editor with report type 2 and the comment's gid as the target id.
        context.startActivity(new Intent(context, EditReportInfoActivity.class)
                .putExtra("reportType", 2)
                .putExtra("reportId", commentEntity.gid));
    }

    /**
     * A user who is not logged in is sent to login, and the entity is left unchanged. Otherwise
     * the shared entity's type is set for the reply screen and restored after it is started.
     */
    private void startCommentReplyActivity() {
        if (!AccountUtils.isLogin(getContext())) {
            OneClickLoginHelper.login(getContext());
            return;
        }
        Intent intent = new Intent(getContext(), ReplyCommentActivity.class);
        // commentType 0 becomes 1 and any other value becomes 2; the entity's own value is put back
        // once the reply screen is started.
        int originalType = commentEntity.commentType;
        if (commentEntity.commentType == 0){
            commentEntity.commentType = 1;
        } else {
            commentEntity.commentType = 2;
        }
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(getContext(), intent, 7);
        commentEntity.commentType = originalType;
    }

    private void copy() {
        // Nothing is copied, and no toast is shown, when there is no entity or its text is empty.
        if (commentEntity == null || TextUtils.isEmpty(commentEntity.content)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the comment's gid and carries its text.
        ClipData clip = ClipData.newPlainText(commentEntity.gid, commentEntity.content);
        clipboard.setPrimaryClip(clip);
        CustomToastUtils.show(context, R.string.copied_hint);
    }

    /**
     * Anchors the sheet to the bottom with the slide style and sets its width to the full screen
     * width.
     */
    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(lp);
    }
}
