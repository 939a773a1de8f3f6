/*
 * Binds fragment_course_class_introduce, a FrameLayout screen with a title, brief, time,
 * student-count and state texts, a state row with an icon, and an empty-state ConstraintLayout.
 * Callers obtain an instance through inflate or bind and fill the views themselves; nothing here
 * sets text or visibility. bind checks eight ids one after another and builds the binding only
 * when all are present. It throws NullPointerException naming the first id missing, so every
 * public field of a returned binding is non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class FragmentCourseClassIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivLearnFinishIcon;

  /**
   * Found by id beneath the root, so it is a separate view from getRoot(). The view has its own
   * reference, so callers can change the row as a whole apart from tvState.
   */
  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStuNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentCourseClassIntroduceBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clNoData, @NonNull ImageView ivLearnFinishIcon, @NonNull LinearLayout llState, @NonNull TextView tvBrief, @NonNull TextView tvState, @NonNull TextView tvStuNum, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivLearnFinishIcon = ivLearnFinishIcon;
    this.llState = llState;
    this.tvBrief = tvBrief;
    this.tvState = tvState;
    this.tvStuNum = tvStuNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseClassIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach. The caller places
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseClassIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this layout's root, not the parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.fragment_course_class_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseClassIntroduceBinding bind(@NonNull View rootView) {
    // With eight lookups in a row, id matters for diagnosis. If tvStuNum is absent, the break
    // leaves id equal to R.id.tvStuNum after five successful lookups. The message names tvStuNum,
    // and tvTime and tvTitle are never checked.
    int id;
    missingId: {
      id = R.id.clNoData;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.ivLearnFinishIcon;
      ImageView ivLearnFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLearnFinishIcon == null) {
        break missingId;
      }

      id = R.id.llState;
      // The target type comes from this assignment. A view of a different class under this id
      // throws ClassCastException here instead of falling through to the missing-id path.
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStuNum;
      TextView tvStuNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStuNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentCourseClassIntroduceBinding((FrameLayout) rootView, clNoData, ivLearnFinishIcon, llState, tvBrief, tvState, tvStuNum, tvTime, tvTitle);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
