/*
 * Inflates the activity_live_portrait_detail_clear_top layout and exposes its RelativeLayout root
 * with two required children, ivClose and statusBtn. bind looks them up in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityLivePortraitDetailClearTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView statusBtn;

  private ActivityLivePortraitDetailClearTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull TextView statusBtn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailClearTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailClearTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_portrait_detail_clear_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailClearTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Uses R.id.statusBtn, a different id from the R.id.status_btn that the main detail binding
      // looks up for its own statusBtn field.
      id = R.id.statusBtn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top element throws a ClassCastException here,
      // after both lookups succeed.
      return new ActivityLivePortraitDetailClearTopBinding((RelativeLayout) rootView, ivClose, statusBtn);
    }
    // id holds whichever lookup broke out first. If ivClose is absent, statusBtn is never searched
    // for and only ivClose is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
