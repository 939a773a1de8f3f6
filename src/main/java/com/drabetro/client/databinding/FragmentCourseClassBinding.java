/*
 * Binds fragment_course_class, a FrameLayout holding a RecyclerView for content and a
 * ConstraintLayout for the empty state. bind only finds the two children. Choosing which of them
 * is visible, and giving the RecyclerView an adapter, are left to the caller. A missing id makes
 * bind throw NullPointerException with that id's name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class FragmentCourseClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentCourseClassBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clNoData, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view, as a fragment needs when it returns its own root without adding it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attach is false. An attach, if requested,
    // follows separately.
    View root = inflater.inflate(R.layout.fragment_course_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseClassBinding bind(@NonNull View rootView) {
    // If clNoData is missing, rvContent is never looked up, and the message names clNoData.
    int id;
    missingId: {
      id = R.id.clNoData;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout and throws ClassCastException otherwise.
      return new FragmentCourseClassBinding((FrameLayout) rootView, clNoData, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
