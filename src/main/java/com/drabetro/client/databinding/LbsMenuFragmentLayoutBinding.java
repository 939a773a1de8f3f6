/*
 * Binds the lbs_menu_fragment_layout layout, whose root is a FrameLayout, to a LoadingView and a
 * FrameLayout named viewPagerFrame. inflate builds the tree and passes the root to bind. bind
 * requires both children and otherwise throws with the missing id's name.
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

public final class LbsMenuFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout viewPagerFrame;

  private LbsMenuFragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull FrameLayout viewPagerFrame) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.viewPagerFrame = viewPagerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbsMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbsMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes LayoutParams here. Attachment is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lbs_menu_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbsMenuFragmentLayoutBinding bind(@NonNull View rootView) {
    // With two lookups, id holds whichever of them broke out of the block. If loadingView is
    // missing, viewPagerFrame is never searched.
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new LbsMenuFragmentLayoutBinding((FrameLayout) rootView, loadingView, viewPagerFrame);
    }
    // The failing id's resource name becomes the message of the NullPointerException, so the error
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
