/*
 * Holds typed references to the seven views of course_class_item_class_view, a LinearLayout row
 * built from an icon, a separator view and five text fields. Callers get an instance from inflate,
 * which creates the views detached and optionally adds them to a parent, or from bind over a view
 * that is already inflated. bind resolves every child by id in a fixed order and builds the
 * binding only when all seven are present, so no field is ever null afterwards.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class CourseClassItemClassViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view class carrying this id and callers get only
   * View methods.
   */
  @NonNull
  public final View ivGapLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRecentStudy;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private CourseClassItemClassViewBinding(@NonNull LinearLayout rootView, @NonNull View ivGapLine, @NonNull ImageView ivIcon, @NonNull TextView tvDuration, @NonNull TextView tvRecentStudy, @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGapLine = ivGapLine;
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
    this.tvRecentStudy = tvRecentStudy;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseClassItemClassViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, LayoutInflater does not generate
    // layout params for the root from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseClassItemClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps root pointing at this layout's own root.
    // Inflating with attach true would have returned the parent instead.
    View root = inflater.inflate(R.layout.course_class_item_class_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseClassItemClassViewBinding bind(@NonNull View rootView) {
    // If, for example, tvState is absent, the break at its check leaves id equal to R.id.tvState.
    // The message then names tvState, even though the four views before it were found.
    int id;
    missingId: {
      id = R.id.ivGapLine;
      View ivGapLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGapLine == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvRecentStudy;
      TextView tvRecentStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudy == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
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

      // Reached only after every lookup above succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new CourseClassItemClassViewBinding((LinearLayout) rootView, ivGapLine, ivIcon, tvDuration, tvRecentStudy, tvState, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
