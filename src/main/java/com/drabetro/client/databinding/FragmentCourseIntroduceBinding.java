/*
 * Binds fragment_course_introduce, a FrameLayout holding a CustomWebView and an empty-state
 * ConstraintLayout. bind finds both by id and passes them to the private constructor. The binding
 * loads no content and sets no visibility; callers do both. A missing id makes bind throw
 * NullPointerException with that id's name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.webview.CustomWebView;

public final class FragmentCourseIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  /**
   * This is a custom web view class. The lookup succeeds only if the view under this id is a
   * CustomWebView, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomWebView webView;

  private FragmentCourseIntroduceBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clNoData, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_course_introduce, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseIntroduceBinding bind(@NonNull View rootView) {
    // clNoData is looked up first, so if both views are absent, the message names clNoData.
    int id;
    missingId: {
      id = R.id.clNoData;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentCourseIntroduceBinding((FrameLayout) rootView, clNoData, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
