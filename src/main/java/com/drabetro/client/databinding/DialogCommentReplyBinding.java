/*
 * Binds dialog_comment_reply, a FrameLayout root holding a LinearLayout of four text options for
 * acting on a comment. No listeners or text are set here: callers attach click handling to the
 * text fields after binding. bind finds all five children by id, in field order, before the
 * private constructor runs. If any child is missing, bind throws NullPointerException naming that
 * id, so a returned binding always has every reference present.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class DialogCommentReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id beneath the root, so it is a separate view from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llCommentOperate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopyComment;

  @NonNull
  public final TextView tvReplyComment;

  @NonNull
  public final TextView tvReportComment;

  private DialogCommentReplyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCommentOperate, @NonNull TextView tvCancel, @NonNull TextView tvCopyComment, @NonNull TextView tvReplyComment, @NonNull TextView tvReportComment) {
    this.rootView = rootView;
    this.llCommentOperate = llCommentOperate;
    this.tvCancel = tvCancel;
    this.tvCopyComment = tvCopyComment;
    this.tvReplyComment = tvReplyComment;
    this.tvReportComment = tvReportComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view. A caller that shows it, for example as a dialog's content, supplies
    // the parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_reply, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. Attaching after
    // bind-ready inflation keeps root equal to the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentReplyBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump to one shared error path. The id set just
    // before the break identifies the missing view.
    int id;
    missingId: {
      id = R.id.llCommentOperate;
      LinearLayout llCommentOperate = ViewBindings.findChildViewById(rootView, id);
      if (llCommentOperate == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopyComment;
      TextView tvCopyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyComment == null) {
        break missingId;
      }

      id = R.id.tvReplyComment;
      TextView tvReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyComment == null) {
        break missingId;
      }

      id = R.id.tvReportComment;
      TextView tvReportComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReportComment == null) {
        break missingId;
      }

      // Every child was found by this point. The cast throws ClassCastException if the root is not
      // a FrameLayout.
      return new DialogCommentReplyBinding((FrameLayout) rootView, llCommentOperate, tvCancel, tvCopyComment, tvReplyComment, tvReportComment);
    }
    // Builds the message from the readable resource name of the failed id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
