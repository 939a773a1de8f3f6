/*
 * Binds the user info layout: a LinearLayout root with a CircleImageView avatar, three
 * RelativeLayout rows, a TitleView and two TextViews. inflate produces the tree and passes it to
 * bind. bind resolves the seven children in order and constructs the binding only when every one
 * is present. The public fields are final, so the binding stays tied to the tree it was built
 * from.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHeadPortrait;

  @NonNull
  public final RelativeLayout rlAutograph;

  @NonNull
  public final RelativeLayout rlHeadPortrait;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAutograph;

  @NonNull
  public final TextView tvNickname;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivHeadPortrait, @NonNull RelativeLayout rlAutograph, @NonNull RelativeLayout rlHeadPortrait, @NonNull RelativeLayout rlNickname, @NonNull TitleView titleView, @NonNull TextView tvAutograph, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivHeadPortrait = ivHeadPortrait;
    this.rlAutograph = rlAutograph;
    this.rlHeadPortrait = rlHeadPortrait;
    this.rlNickname = rlNickname;
    this.titleView = titleView;
    this.tvAutograph = tvAutograph;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added through addView below,
    // which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHeadPortrait;
      // The view's class is inferred from the assignment, so a plain ImageView under this id fails
      // with ClassCastException rather than the missing-view exception.
      CircleImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.rlAutograph;
      RelativeLayout rlAutograph = ViewBindings.findChildViewById(rootView, id);
      if (rlAutograph == null) {
        break missingId;
      }

      id = R.id.rlHeadPortrait;
      RelativeLayout rlHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadPortrait == null) {
        break missingId;
      }

      id = R.id.rlNickname;
      RelativeLayout rlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAutograph;
      TextView tvAutograph = ViewBindings.findChildViewById(rootView, id);
      if (tvAutograph == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast to LinearLayout only at
      // this point.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ivHeadPortrait, rlAutograph, rlHeadPortrait, rlNickname, titleView, tvAutograph, tvNickname);
    }
    // id holds the first absent view's id at this point, resolved to its resource name so the
    // exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
