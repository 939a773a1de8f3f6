/*
 * Binds dialog_three_options, a FrameLayout root with a LinearLayout holding three option texts, a
 * cancel text and a separator view. Instances come from inflate, which creates the views,
 * optionally attaches them, and then calls bind. They can also come from bind alone over an
 * existing view. bind resolves six ids in field order and throws on the first one missing, so
 * callers can use every field without null checks. Nothing here sets text or listeners.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class DialogThreeOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llThreeOptions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOne;

  /**
   * Declared as a plain View, so any view class with this id is accepted and only View methods are
   * offered.
   */
  @NonNull
  public final View tvOneLine;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  private DialogThreeOptionsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llThreeOptions, @NonNull TextView tvCancel, @NonNull TextView tvOne, @NonNull View tvOneLine, @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.llThreeOptions = llThreeOptions;
    this.tvCancel = tvCancel;
    this.tvOne = tvOne;
    this.tvOneLine = tvOneLine;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThreeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThreeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the inflater returns the layout's own root, which bind
    // needs. The optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.dialog_three_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThreeOptionsBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so tvThree is checked before tvTwo. If both are absent, the
    // message names tvThree.
    int id;
    missingId: {
      id = R.id.llThreeOptions;
      LinearLayout llThreeOptions = ViewBindings.findChildViewById(rootView, id);
      if (llThreeOptions == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvOneLine;
      View tvOneLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOneLine == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new DialogThreeOptionsBinding((FrameLayout) rootView, llThreeOptions, tvCancel, tvOne, tvOneLine, tvThree, tvTwo);
    }
    // Resolves the numeric id to its resource name, so the exception names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
