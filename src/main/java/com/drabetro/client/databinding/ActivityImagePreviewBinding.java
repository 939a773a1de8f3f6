/*
 * Gives the activity_image_preview screen typed access to six required child views under its
 * FrameLayout root. Both inflate overloads build the view tree and hand it to bind. Bind is also
 * the entry point for a tree inflated elsewhere. It resolves each child by id and passes them all
 * to the private constructor. If any id is absent, bind throws a NullPointerException naming that
 * resource, so a returned binding never has a null field.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.client.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout rather than the interface's
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ViewPager2 photoViewPager;

  @NonNull
  public final TextView tvCurrentSize;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Called only from bind after every lookup has succeeded, so each field is assigned exactly
   * once, here.
   */
  private ActivityImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivDownload, @NonNull ViewPager2 photoViewPager, @NonNull TextView tvCurrentSize, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivDownload = ivDownload;
    this.photoViewPager = photoViewPager;
    this.tvCurrentSize = tvCurrentSize;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, and a given parent only supplies
    // layout parameters for it.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      // Lookups run in the listed order, so if ivBack and ivClose were both absent, only ivBack
      // would be reported.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.photoViewPager;
      ViewPager2 photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.tvCurrentSize;
      TextView tvCurrentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSize == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((FrameLayout) rootView, ivBack, ivClose, ivDownload, photoViewPager, tvCurrentSize, tvTotalSize);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // a form such as <package>:id/ivBack for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
