/*
 * Binds the cascade_menu_fragment_layout's loading view, tab indicator and news container to typed
 * fields on a FrameLayout root. inflate creates the root and passes it to bind. bind looks up the
 * three IDs in order and throws a NullPointerException naming the first missing one; otherwise it
 * returns a binding whose fields are all non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.magicindicator.HomeTabMagicIndicatorWithBg;

public final class CascadeMenuFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * LoadingView and HomeTabMagicIndicatorWithBg are project view classes. The layout element for
   * each ID must be of that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final HomeTabMagicIndicatorWithBg magicIndicator;

  /**
   * A child FrameLayout separate from the FrameLayout root, found by its own ID.
   */
  @NonNull
  public final FrameLayout newsContainer;

  private CascadeMenuFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull HomeTabMagicIndicatorWithBg magicIndicator,
      @NonNull FrameLayout newsContainer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.newsContainer = newsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CascadeMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CascadeMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. addView below attaches it only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cascade_menu_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CascadeMenuFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Checked in the order loadingView, magicIndicator, newsContainer. A break keeps the failed ID
    // in id for the message below.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      HomeTabMagicIndicatorWithBg magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.newsContainer;
      FrameLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new CascadeMenuFragmentLayoutBinding((FrameLayout) rootView, loadingView,
          magicIndicator, newsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
