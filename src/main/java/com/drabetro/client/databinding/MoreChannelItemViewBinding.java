/*
 * Inflates the more_channel_item_view layout and holds typed references to its ConstraintLayout
 * root and three child views, so callers reach them without their own lookups. Both inflate
 * overloads end in bind, which can also wrap a view inflated elsewhere. bind checks each required
 * child in a fixed order and builds the instance only when all are found. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class MoreChannelItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both, so this reference
   * needs no separate lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llMenuName;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final View ivRedDot;

  private MoreChannelItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llMenuName, @NonNull TextView tvMenuName, @NonNull View ivRedDot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llMenuName = llMenuName;
    this.tvMenuName = tvMenuName;
    this.ivRedDot = ivRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreChannelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreChannelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only supplies layout parameters. The
    // addView below does the attaching and dereferences parent, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.more_channel_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreChannelItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failed one. For example,
    // with tvMenuName absent the message names R.id.tvMenuName and ivRedDot is never looked up.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.llMenuName;
      LinearLayout llMenuName = ViewBindings.findChildViewById(rootView, id);
      if (llMenuName == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      return new MoreChannelItemViewBinding((ConstraintLayout) rootView, clRoot, llMenuName, tvMenuName, ivRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
