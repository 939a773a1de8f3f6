/*
 * Inflates the activity_live_portrait_detail_clear_bottom layout and exposes its LinearLayout root
 * and one required child, llClearScreen. Both inflate overloads route through bind, which throws a
 * NullPointerException naming the id if llClearScreen is absent.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityLivePortraitDetailClearBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClearScreen;

  private ActivityLivePortraitDetailClearBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClearScreen) {
    this.rootView = rootView;
    this.llClearScreen = llClearScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailClearBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailClearBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_portrait_detail_clear_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailClearBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llClearScreen;
      LinearLayout llClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (llClearScreen == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's top element
      // is some other view type.
      return new ActivityLivePortraitDetailClearBottomBinding((LinearLayout) rootView, llClearScreen);
    }
    // Reached only through the break above, so id is R.id.llClearScreen and the message ends in
    // ":id/llClearScreen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
