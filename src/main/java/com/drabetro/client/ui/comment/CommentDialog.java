/*
 * Shows one content item's comments in a bottom sheet and sends every user action through
 * CommentPresenter, whose answers come back through the ICommentView callbacks below. onCreateView
 * wires the list and asks for the first page. getCommentListResult replaces or appends pages and
 * advances pageNo, so pageNo always names the next page to ask for. Writing goes to
 * ReplyCommentActivity, and onResume reloads from page one on return.
 */
package com.drabetro.client.ui.comment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.behavior.IBehaviorChanged;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet with the comments of one content item: pages of first-level comments, the replies
 * of a comment, likes, and a field that opens ReplyCommentActivity to write a comment or a reply.
 */
public class CommentDialog extends BottomSheetDialogFragment implements CommentContract.ICommentView {

    private static final int PAGE_SIZE = 20;
    /** The replies of a comment come in one page, as on the detail screens. */
    private static final int SUB_PAGE_SIZE = 100;

    /**
     * Read back from the arguments in onCreate, as are the next three fields, so they survive the
     * system making the sheet again.
     */
    private String postId;
    private String trackId;
    private boolean enableComment;
    private boolean isMp;
    /**
     * Not kept in the arguments, so a sheet the system makes again forwards no drag events until
     * this is set again.
     */
    private IBehaviorChanged behaviorChanged;

    private CommentPresenter presenter;
    private CommentSectionQuickAdapter adapter;
    private TextView tvCount;
    /**
     * The next main-list page to request: it starts at 1, rises after each page shown and returns
     * to 1 in onResume.
     */
    private int pageNo = 1;
    private int subPageNo = 1;
    /**
     * Set when a reply list is requested and cleared when its answer arrives, so only one reply
     * request runs at a time across the whole list.
     */
    private boolean isSubCommentListLoading;

    /** For the system, which makes the sheet again from its arguments. */
    public CommentDialog() {
    }

    /**
     * Stores the values as arguments rather than fields, because onCreate reads them from there
     * whichever constructor ran.
     */
    public CommentDialog(String postId, String trackId, boolean enableComment, boolean isMp) {
        Bundle args = new Bundle();
        args.putString("postId", postId);
        args.putString("trackId", trackId);
        args.putBoolean("enableComment", enableComment);
        args.putBoolean("isMp", isMp);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = requireArguments().getString("postId");
        trackId = requireArguments().getString("trackId");
        enableComment = requireArguments().getBoolean("enableComment");
        isMp = requireArguments().getBoolean("isMp");
    }

    public void setBehaviorChanged(IBehaviorChanged behaviorChanged) {
        this.behaviorChanged = behaviorChanged;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.comment_dialog_layout, container, false);
        tvCount = root.findViewById(R.id.tvCommentCount);
        root.findViewById(R.id.ivCommentClose).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = root.findViewById(R.id.rvComment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            CommentEntity comment = adapter.getItem(position).comment;
            int id = view.getId();
            if (id == R.id.rlLike) {
                if (AccountUtils.isLogin(getContext())) {
                    // Asks for the opposite of the current like state; the row changes only in
                    // likeResult, once the server has agreed.
                    presenter.like(isMp, !comment.star, comment.gid, postId, position);
                } else {
                    OneClickLoginHelper.login(getContext());
                }
            } else if (id == R.id.tvReply) {
                openReply(comment, 0);
            } else if (id == R.id.llMoreComment && !isSubCommentListLoading) {
                isSubCommentListLoading = true;
                presenter.getSubCommentList(isMp, postId, comment.gid, subPageNo, SUB_PAGE_SIZE, position);
            }
        });
        adapter.setOnItemChildLongClickListener((a, view, position) -> {
            openReply(adapter.getItem(position).comment, 0);
            return true;
        });
        root.findViewById(R.id.llCommentMore).setOnClickListener(v -> presenter.getCommentList(isMp, postId, pageNo, PAGE_SIZE));
        TextView input = root.findViewById(R.id.tvCommentInput);
        input.setText(enableComment ? R.string.send_comment : R.string.comment_close);
        input.setOnClickListener(v -> openReply(null, 0));
        // The listeners above reach presenter only on later taps, so it can be made here; it is
        // attached before the first request so that answer has a view to arrive at.
        presenter = new CommentPresenter(getContext());
        presenter.attachView(this);
        presenter.getCommentList(isMp, postId, pageNo, PAGE_SIZE);
        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> {
            FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet == null) {
                return;
            }
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Checked on every event, so the listener can be set or replaced after the
                    // sheet is shown.
                    if (behaviorChanged != null) {
                        behaviorChanged.changedState(bottomSheet, newState);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (behaviorChanged != null) {
                        behaviorChanged.changedOffset(bottomSheet, slideOffset);
                    }
                }
            });
        });
        return dialog;
    }

    /**
     * replyTo null writes a first-level comment; a reply to a first-level comment is type 1, a
     * reply to a reply type 2, as on the detail screens.
     */
    private void openReply(CommentEntity replyTo, int inputType) {
        // Closed comments and a missing login stop here before any entity is built; the login case
        // starts one-click login instead.
        if (!enableComment) {
            CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
            return;
        }
        if (!AccountUtils.isLogin(getContext())) {
            OneClickLoginHelper.login(getContext());
            return;
        }
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.isMp = isMp;
        commentEntity.contentId = postId;
        commentEntity.trackId = trackId;
        commentEntity.type = inputType;
        // Only a reply carries a gid, the gid of the comment it answers.
        if (replyTo == null) {
            commentEntity.commentType = 0;
        } else {
            commentEntity.gid = replyTo.gid;
            commentEntity.commentType = replyTo.commentType == 0 ? 1 : 2;
        }
        Intent intent = new Intent(getContext(), ReplyCommentActivity.class);
        intent.putExtra("CommentEntity", commentEntity);
        AnimationUtil.setActivityAnimation(getContext(), intent, 7);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from writing: show the list again from its first page, with the new comment.
        if (pageNo > 1) {
            pageNo = 1;
            presenter.getCommentList(isMp, postId, pageNo, PAGE_SIZE);
        }
    }

    @Override
    public void getCommentListResult(CommentDetailEntity entity) {
        // pageNo stays unchanged here, so the next request asks for the same page again.
        if (entity == null || getView() == null) {
            return;
        }
        tvCount.setText(getString(R.string.login_comment_count, entity.total));
        if (pageNo == 1) {
            // Page 1 replaces the whole list, which also drops replies expanded earlier; later
            // pages append.
            adapter.setList(entity.sections);
        } else {
            adapter.addData(entity.sections);
        }
        // With a total of 45, pages of 20 and 20 give 40 rows, so the "more" row shows; a third
        // page of 5 reaches 45 and hides it. An empty page hides it even below the total. Reply
        // rows inserted by getSubCommentListResult count toward the size too.
        getView().findViewById(R.id.llCommentMore).setVisibility(adapter.getData().size() < entity.total && entity.sections.size() > 0 ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.tvCommentEmpty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        pageNo++;
    }

    @Override
    public void getSubCommentListResult(CommentDetailEntity entity, int position) {
        // Cleared before the checks, so an empty or failed answer still lets the user tap again.
        isSubCommentListLoading = false;
        if (entity == null || entity.sections == null || entity.sections.isEmpty()) {
            return;
        }
        CommentSection section = adapter.getItem(position);
        section.isExpand = true;
        adapter.notifyItemChanged(position);
        // The replies go in directly below their comment, and the comment's own row is redrawn as
        // expanded.
        adapter.addData(position + 1, entity.sections);
    }

    @Override
    public void likeResult(boolean success, int position, TaskTip taskTip) {
        if (!success) {
            return;
        }
        CommentEntity comment = adapter.getItem(position).comment;
        // The count is changed before the flag, since it reads the old state: a comment with star
        // false and 7 likes becomes star true with 8, and a second toggle returns it to 7.
        comment.starCount += comment.star ? -1 : 1;
        comment.star = !comment.star;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(this);
    }
}
