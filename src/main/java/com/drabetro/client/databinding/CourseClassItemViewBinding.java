/*
 * Binds course_class_item_view, a LinearLayout section made of a title bar (a ConstraintLayout
 * holding a title and an arrow image) and a LinearLayout container for rows. Nothing here fills
 * the container, so callers add child views to llClassItemContainer themselves after binding.
 * Instances come only through inflate or bind, and bind throws if any of the four ids is missing,
 * naming the first one absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class CourseClassItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final ImageView ivTitleArrow;

  /**
   * Exposed as a LinearLayout so callers can add or remove rows in it directly. It is looked up by
   * id beneath the root, so it is a different view from getRoot().
   */
  @NonNull
  public final LinearLayout llClassItemContainer;

  @NonNull
  public final TextView tvTitle;

  private CourseClassItemViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitleView, @NonNull ImageView ivTitleArrow, @NonNull LinearLayout llClassItemContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.ivTitleArrow = ivTitleArrow;
    this.llClassItemContainer = llClassItemContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseClassItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseClassItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_class_item_view, parent, false);
    // addView runs only after inflation, so the returned root is always this layout's own view,
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseClassItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clTitleView;
      // findChildViewById is generic, so the type comes from this assignment. A view of another
      // class under this id throws ClassCastException here instead of becoming null.
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.ivTitleArrow;
      ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      id = R.id.llClassItemContainer;
      LinearLayout llClassItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClassItemContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CourseClassItemViewBinding((LinearLayout) rootView, clTitleView, ivTitleArrow, llClassItemContainer, tvTitle);
    }
    // Reached only by a break. id still holds the lookup that failed, and that id becomes the name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
