/*
 * Binds the shared dialog layout to typed fields: the share row and share root, the poster and QR
 * code images, a font-size seek view, a list, the date and title texts, and a cancel button.
 * inflate produces the view tree and passes its root to bind. bind looks up twelve child ids in
 * order, takes the share root straight from the root view, and builds the binding only when every
 * lookup succeeds.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.font.FontResizeView;

public final class ActivityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dialogLine is typed as plain View, so any view class is accepted under that id.
   */
  @NonNull
  public final View dialogLine;

  @NonNull
  public final ImageView ivInviteQrcode;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llShare;

  /**
   * llShareRoot and the private rootView are the same LinearLayout object, so changes made through
   * one show in the other.
   */
  @NonNull
  public final LinearLayout llShareRoot;

  @NonNull
  public final FontResizeView raeSeekBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlDefaultPoster;

  @NonNull
  public final RelativeLayout rlPoster;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ActivityDialogBinding(@NonNull LinearLayout rootView, @NonNull View dialogLine, @NonNull ImageView ivInviteQrcode, @NonNull ImageView ivPoster, @NonNull ImageView ivQrcode, @NonNull LinearLayout llShare, @NonNull LinearLayout llShareRoot, @NonNull FontResizeView raeSeekBar, @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlDefaultPoster, @NonNull RelativeLayout rlPoster, @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogLine = dialogLine;
    this.ivInviteQrcode = ivInviteQrcode;
    this.ivPoster = ivPoster;
    this.ivQrcode = ivQrcode;
    this.llShare = llShare;
    this.llShareRoot = llShareRoot;
    this.raeSeekBar = raeSeekBar;
    this.recyclerView = recyclerView;
    this.rlDefaultPoster = rlDefaultPoster;
    this.rlPoster = rlPoster;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when non-null, only provides layout params. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id is updated before each one, so on
    // exit it names that view.
    missingId: {
      id = R.id.dialogLine;
      View dialogLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine == null) {
        break missingId;
      }

      id = R.id.ivInviteQrcode;
      ImageView ivInviteQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteQrcode == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // The share root is the root view itself, so it has no lookup, no id update and no
      // missing-view check. A root that is not a LinearLayout throws ClassCastException here,
      // before the later lookups run.
      LinearLayout llShareRoot = (LinearLayout) rootView;

      id = R.id.raeSeekBar;
      FontResizeView raeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (raeSeekBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rlDefaultPoster is looked up as a LinearLayout; a view of another class here throws
      // ClassCastException.
      id = R.id.rlDefaultPoster;
      LinearLayout rlDefaultPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultPoster == null) {
        break missingId;
      }

      id = R.id.rlPoster;
      RelativeLayout rlPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlPoster == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the binding's root and once as llShareRoot.
      return new ActivityDialogBinding((LinearLayout) rootView, dialogLine, ivInviteQrcode, ivPoster, ivQrcode, llShare, llShareRoot, raeSeekBar, recyclerView, rlDefaultPoster, rlPoster, tvCancel, tvDate, tvTitle);
    }
    // Only the twelve looked-up ids can reach this message; llShareRoot never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
